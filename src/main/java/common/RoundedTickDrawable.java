/*
 * Draws one filled rounded bar, tilted slightly, across the full width near the bottom of its
 * bounds, and alpha and colour filter are applied through a single shared Paint.
 */
package common;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedTickDrawable extends Drawable {
    public final float radius;
    public final Paint paint;
    public final RectF rect;

    public RoundedTickDrawable(int i, float f) {
        this.radius = f;
        Paint paint = new Paint(1);
        paint.setColor(i);
        this.paint = paint;
        this.rect = new RectF();
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect bounds = getBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "getBounds(...)");
        float f = bounds.bottom;
        float f2 = this.radius;
        float f3 = f - f2;
        float f4 = bounds.left;
        // For example, bounds 0 to 100 high with radius 4 give a bar from y 38 to 96, because the
        // bottom edge sits one radius above the bounds and the height is 58% of the bounds height.
        float height = f3 - (bounds.height() * 0.58f);
        float f5 = bounds.right;
        RectF rectF = this.rect;
        rectF.set(f4, height, f5, f3);
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        int save = canvas.save();
        canvas.rotate(-1.5f, centerX, centerY);
        try {
            // The corner radius is three times radius, and restoreToCount in finally undoes the
            // rotation even if drawing throws.
            canvas.drawRoundRect(rectF, 3 * f2, 3 * f2, this.paint);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
        this.paint.setAlpha(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }
}
