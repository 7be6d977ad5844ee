/*
 * Draws a two-second shower of one emoji across the view. setEmoji first tears down any running
 * rain, then renders the emoji once into a bitmap, creates 16 random Drop records and starts a
 * linear 0-to-1 ValueAnimator whose update and end listeners are given this view. onDraw turns the
 * progress field and each drop's parameters into a Spot and draws the shared bitmap through a
 * translate, rotate and scale. The bitmap, drop list and animator are shared state, and setEmoji
 * and onDetachedFromWindow release them in the same order: animator, then drops, then bitmap.
 */
package chat;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.anim.ViewAnimatorListener;
import common.BaseActivity;
import app.ui.AnimationUpdater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.random.Random;

public final class EmojiRainView extends View {
    public static final EmojiRainViewCompanion Companion = new EmojiRainViewCompanion();
    public final float density;
    public ValueAnimator animator;
    public Bitmap emojiBitmap;
    /**
     * Either EmptyList.INSTANCE or a list of Drop; onDraw casts it to List and each element to
     * Drop, so anything stored here must be a List of Drop.
     */
    public Object drops;
    /**
     * Overall animation position from 0 to 1; onDraw compares it against each drop's delay.
     */
    public float progress;
    /**
     * Fall distance in pixels; zero or less makes onDraw use the view height.
     */
    public int fall;
    public final Paint paint;

    public EmojiRainView(BaseActivity activity) {
        super(activity);
        density = getResources().getDisplayMetrics().density;
        // Flags 3 are ANTI_ALIAS_FLAG plus FILTER_BITMAP_FLAG, so the scaled and rotated bitmap is
        // filtered when drawn.
        Paint paint = new Paint(3);
        this.paint = paint;
        this.drops = EmptyList.INSTANCE;
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, which keeps this view out of accessibility
        // services.
        setImportantForAccessibility(2);
    }

    /**
     * Plays a rain of the given emoji. No-op for an empty string.
     */
    public final void setEmoji(String emoji) {
        if (emoji.length() == 0) {
            return;
        }

        // Replaces any in-flight animation.
        ValueAnimator valueAnimator = this.animator;
        // The field is cleared before cancel() because cancel() calls the animator's listeners
        // synchronously, so they find no current animator.
        this.animator = null;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
        this.drops = EmptyList.INSTANCE;
        Bitmap bitmap = this.emojiBitmap;
        if (bitmap != null) {
            // The old bitmap is recycled here because onDraw returns early while the field is
            // null, so nothing draws the recycled bitmap afterwards.
            bitmap.recycle();
        }
        this.emojiBitmap = null;
        invalidate();

        final TextPaint paint = new TextPaint(1);
        // The emoji is rendered at 36 dp, and onDraw scales it by drop.size / 36; a drop of size
        // 20 draws at about 0.56 of this bitmap.
        paint.setTextSize(this.density * 36.0f);
        int measureText = (int) paint.measureText(emoji);
        // Clamped to at least 1 pixel because Bitmap.createBitmap throws on a zero width; the
        // height is clamped the same way.
        if (measureText < 1) {
            measureText = 1;
        }
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Ascent is negative, so, for example, ascent -38 and descent 10 give a bitmap 48 pixels
        // tall.
        int i = fontMetricsInt.descent - fontMetricsInt.ascent;
        if (i < 1) {
            i = 1;
        }
        final int measureText2 = measureText;
        final int i2 = i;
        Bitmap bitmap2 = null;
        try {
            Bitmap createBitmap = Bitmap.createBitmap(measureText2, i2, Bitmap.Config.ARGB_8888);
            // Drawing the baseline at -ascent puts the top of the glyphs at y = 0 in the bitmap.
            new Canvas(createBitmap).drawText(emoji, 0.0f, -fontMetricsInt.ascent, paint);
            bitmap2 = createBitmap;
        } catch (OutOfMemoryError ignored) {
        }
        // If the bitmap could not be allocated, the method ends here with the view already cleared
        // and no animation started.
        if (bitmap2 != null) {
            this.emojiBitmap = bitmap2;

            // Randomise a handful of drops.
            final Random.Default rng = Random.Default;
            Companion.getClass();
            List list = new ArrayList(16);

            // Every drop gets left 0..0.92 of the width, size 20..36, delay 0..0.45 of the run,
            // sway 8..30 dp, phase 0..2π and spin -220..220 degrees.
            for (int i3 = 0; i3 < 16; i3++) {
                final Random random = rng;

                list.add(new Drop(
                        0.92f * random.nextFloat(),          // x
                        20.0f + random.nextFloat() * 16.0f,  // size
                        0.45f * random.nextFloat(),          // delay
                        8.0f + random.nextFloat() * 22.0f,   // sway
                        6.2831855f * random.nextFloat(),     // phase
                        (random.nextFloat() * 2 - 1) * 220.0f // spin
                ));
            }
            this.drops = list;
            // With progress at 0 every drop's fraction is 0, so no drop is drawn until the
            // animator moves progress forward.
            this.progress = 0.0f;
            final ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
            // Linear over 2000 ms, so progress grows evenly with time.
            animator.setDuration(2000L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new AnimationUpdater(3, this));
            animator.addListener(new ViewAnimatorListener(8, this));
            animator.start();
            this.animator = animator;
        }
    }

    public final int getFall() {
        return this.fall;
    }

    public final void setFall(int i) {
        this.fall = i;
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Uses the same teardown as setEmoji, so no animator, drop list or bitmap is kept once the
        // view leaves the window.
        ValueAnimator valueAnimator = this.animator;
        this.animator = null;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.animator = null;
        this.drops = EmptyList.INSTANCE;
        Bitmap bitmap = this.emojiBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        this.emojiBitmap = null;
        invalidate();
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        Bitmap bitmap = this.emojiBitmap;
        if (bitmap == null) {
            return;
        }
        // Drops travel from above the top edge to below [fall], or the view's height when unset.
        final float base;
        if (this.fall > 0) {
            base = this.fall;
        } else {
            base = getHeight();
        }

        for (final Iterator iterator = ((List) this.drops).iterator(); iterator.hasNext(); ) {
            final Drop drop = (Drop) iterator.next();
            Companion.getClass();

            float delay = drop.delay;
            // A drop's own fraction starts when progress passes its delay and reaches 1 when
            // progress reaches 1; with delay 0.4 and progress 0.7 it is (0.7 - 0.4) / 0.6 = 0.5.
            // The delay is at most 0.45, so the divisor is never zero.
            float max = Math.max(0.0f, (progress - delay) / (1 - delay));
            final float fraction = Math.min(1.0f, max);
            // Drops that have not started yet, or have finished their fall, are skipped this
            // frame.
            if (fraction <= 0.0f || fraction >= 1.0f) {
                continue;
            }

            float spot_alpha = 1.0f;
            // Fades out over the last 20% of the fall; fraction 0.9 gives (1 - 0.9) / 0.2 = 0.5.
            if (fraction > 0.8f) {
                spot_alpha = (1 - fraction) / 0.2f;
            }

            // The sideways offset follows sin(5·fraction + phase) times sway in dp, and the
            // rotation grows linearly up to spin degrees.
            Spot sp = new Spot(fraction, (float) Math.sin(5 * fraction + drop.phase) * drop.sway, drop.spin * fraction, spot_alpha);

            float scale = drop.size / 36.0f;
            int alpha = (int) (sp.alpha * 255);
            Paint p = this.paint;
            p.setAlpha(alpha);
            canvas.save();
            float translate_x = drop.left * getWidth() + sp.dx * density;
            // y goes from -60 dp at fraction 0 to base + 60 dp at fraction 1; with density 2 and
            // base 1000, fraction 0.5 gives 1240 × 0.5 - 120 = 500 pixels.
            float translate_y = (120 * density + base) * sp.fallFraction + (-60 * density);
            // The canvas is moved to the centre of the scaled bitmap, so rotate and scale turn
            // around the emoji's centre; drawBitmap then offsets by half the unscaled size.
            canvas.translate(
                    translate_x + bitmap.getWidth() * scale / 2,
                    translate_y + bitmap.getHeight() * scale / 2
            );
            canvas.rotate(sp.rotation);
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmap, -bitmap.getWidth() / 2.0f, -bitmap.getHeight() / 2.0f, this.paint);
            canvas.restore();
        }
    }
}
