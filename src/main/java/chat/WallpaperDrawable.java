/*
 * Paints a chat wallpaper from a linear gradient, an optional radial glow and an optional
 * repeating pattern bitmap, all anchored at the bounds' top-left corner. The constructor sets up
 * two paints and then asks TileCache, under its lock, for the pattern keyed by tile name and
 * density. A matching cached bitmap is handed to an ImageCallback immediately; otherwise the
 * callback joins a load already pending for that key, or registers a new pending list and starts a
 * WallpaperTileTask thread. Shaders are built on the first draw and rebuilt in onBoundsChange when
 * the bounds origin moves.
 */
package chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import kotlin.Pair;
import util.UiUtils;
import app.config.MathUtil;
import callbacks.ImageCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class WallpaperDrawable extends Drawable {
    /**
     * Inherent opacity, obtained by passing 36.719997f through roundFloatToInt and clamping to
     * 0..255. setAlpha scales this value instead of replacing it.
     */
    public final int alpha;
    public final Paint basePaint;
    /**
     * Both start at Integer.MIN_VALUE so that the first real bounds origin counts as a change and
     * triggers a shader rebuild.
     */
    public int boundsLeft;
    public int boundsTop;
    public final float density;
    /**
     * Longer side of the system display in pixels. The gradients are sized by it, not by the
     * bounds, so resizing the drawable does not stretch them.
     */
    public final float maxSize;
    public Bitmap pattern;
    public final Paint overlayPaint;
    public final TileInfo settings;

    public WallpaperDrawable(Resources resources, TileInfo tileInfo) {
        this.settings = tileInfo;
        this.density = resources.getDisplayMetrics().density;
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        this.maxSize = (float) Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        this.alpha = MathUtil.clamp(UiUtils.roundFloatToInt(36.719997f), 0, 255);
        // 4 is Paint.DITHER_FLAG, applied to both paints.
        int paintFlags = 4;
        this.overlayPaint = new Paint(paintFlags);
        this.basePaint = new Paint(paintFlags);
        this.boundsLeft = Integer.MIN_VALUE;
        this.boundsTop = Integer.MIN_VALUE;
        // Multiplying by 255 and dividing by 255 leaves the paint alpha equal to alpha at
        // construction, matching what setAlpha(255) would give.
        int paintAlpha = (this.alpha * 255) / 255;
        this.overlayPaint.setAlpha(paintAlpha);
        this.basePaint.setAlpha(paintAlpha);
        Object lock = TileCache.lock;
        ImageCallback imageCallback = new ImageCallback(13, this);
        float currentDensity = resources.getDisplayMetrics().density;
        String key = tileInfo.name + "@" + currentDensity;
        // All three checks happen under one lock, so concurrent constructors with the same key
        // start at most one load thread while a load is pending.
        synchronized (TileCache.lock) {
            Pair cached = TileCache.cachedBitmap;
            if (cached != null) {
                // Only one bitmap is cached at a time, and an entry whose key differs is treated
                // as a miss.
                if (!Intrinsics.areEqual((String) cached.getFirst(), key)) {
                    cached = null;
                }
                if (cached != null) {
                    // A cache hit delivers the bitmap synchronously inside the constructor and
                    // returns without starting a thread.
                    imageCallback.invoke((Bitmap) cached.getSecond());
                    return;
                }
            }
            HashMap<String, List<Function1>> hashMap = TileCache.pending;
            List<Function1> list = hashMap.get(key);
            if (list != null) {
                // A load for this key is already pending, so the callback is queued behind it and
                // no second thread starts.
                list.add(imageCallback);
                return;
            }
            hashMap.put(key, CollectionsKt.mutableListOf(new Function1[]{imageCallback}));
        }
        // Started only after the lock is released, and only by the constructor that created the
        // pending list.
        new Thread(new WallpaperTileTask(resources, tileInfo, currentDensity, key), "wallpaper").start();
    }

    /**
     * Records the current bounds origin and rebuilds every shader with a translation to it. The
     * base paint gets the glow or linear gradient, composited with the pattern when one is set,
     * and the overlay paint gets the linear gradient only when a glow exists.
     */
    public final void updateShaders() {
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        this.boundsLeft = bounds.left;
        this.boundsTop = bounds.top;
        Matrix matrix = new Matrix();
        matrix.setTranslate((float) bounds.left, (float) bounds.top);
        TileInfo tileInfo = this.settings;
        GradientStops gradient = tileInfo.gradient;
        gradient.getClass();
        float size = this.maxSize;
        // The gradient runs from (0, 0) to (angle × size, size). For example, with angle 0.5 and
        // size 2400 it ends at (1200, 2400), and CLAMP extends the end colours beyond that.
        float endX = gradient.angle * size;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        Shader linearGradient = new LinearGradient(0.0f * size, 0.0f * size, endX, 1.0f * size, gradient.colors, gradient.positions, tileMode);
        linearGradient.setLocalMatrix(matrix);
        Shader shader = null;
        GradientStops2 glow = tileInfo.glow;
        if (glow != null) {
            float centerX = size * 0.5f;
            float centerY = size * 0.5f;
            // The glow is centred on the size square with radius 0.9 × size. It is squashed
            // vertically about its centre, rotated -28 degrees about (200dp, 300dp), and only then
            // translated by the bounds matrix, because postConcat applies that translation last.
            RadialGradient radialGradient = new RadialGradient(centerX, centerY, 0.9f * size, glow.colors, glow.positions, tileMode);
            Matrix matrix2 = new Matrix();
            matrix2.setScale(1.0f, 0.17777778f, centerX, centerY);
            matrix2.postRotate(-28.0f, 200.0f * this.density, 300.0f * this.density);
            matrix2.postConcat(matrix);
            radialGradient.setLocalMatrix(matrix2);
            shader = radialGradient;
        } else {
            shader = null;
        }
        Bitmap bitmap = this.pattern;
        // The pattern repeats in both directions and shares the bounds translation, so its tiles
        // line up with the gradients.
        BitmapShader bitmapShader = bitmap != null ? new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null;
        if (bitmapShader != null) {
            bitmapShader.setLocalMatrix(matrix);
        }
        Shader baseShader = shader != null ? shader : linearGradient;
        // with a glow present the linear gradient is drawn underneath it by the overlay paint
        this.overlayPaint.setShader(shader != null ? linearGradient : null);
        if (bitmapShader != null) {
            // SRC_OVER places the pattern on top of the gradient or glow inside a single shader.
            baseShader = new ComposeShader(baseShader, bitmapShader, PorterDuff.Mode.SRC_OVER);
        }
        this.basePaint.setShader(baseShader);
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Shaders are built lazily on the first draw, when the base paint still has no shader.
        if (this.basePaint.getShader() == null) {
            updateShaders();
        }
        // The overlay is drawn first, so the glow and pattern on the base paint land on top of the
        // linear gradient.
        if (this.overlayPaint.getShader() != null) {
            canvas.drawRect(getBounds(), this.overlayPaint);
        }
        canvas.drawRect(getBounds(), this.basePaint);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the paints draw with partial alpha.
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        Intrinsics.checkNotNullParameter(rect, "bounds");
        // Only a moved origin triggers a rebuild. A change in size alone keeps the existing
        // shaders, because their extent comes from maxSize.
        if (rect.left != this.boundsLeft || rect.top != this.boundsTop) {
            updateShaders();
        }
    }

    @Override
    public final void setAlpha(int value) {
        // Scales the inherent alpha by the requested one with integer division. If alpha were 37,
        // a value of 128 would give 37 × 128 / 255 = 18.
        int paintAlpha = (this.alpha * value) / 255;
        this.overlayPaint.setAlpha(paintAlpha);
        this.basePaint.setAlpha(paintAlpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // The same filter goes on both paints so the overlay and base layers stay consistent.
        this.overlayPaint.setColorFilter(colorFilter);
        this.basePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
