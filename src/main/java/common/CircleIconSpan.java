/*
 * Replaces its text range with a filled circle in the given color and draws the icon centred
 * inside it, with both at the given alpha. The span's width and the circle's diameter are both
 * 0.95 times the paint's text size, so the circle fills exactly the space getSize reserves.
 */
package common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

public final class CircleIconSpan extends ReplacementSpan {
    public final float alpha;
    public final Drawable icon;
    public final int color;

    public CircleIconSpan(int i, Drawable drawable, float f) {
        this.color = i;
        this.icon = drawable;
        this.alpha = f;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Canvas canvas2 = canvas;
        Paint paint2 = paint;
        l4.h_2.e(canvas2, "canvas");
        l4.h_2.e(charSequence, "text");
        l4.h_2.e(paint2, "paint");
        // Worked example for a 20px text size: the diameter is 19 and the radius 9.5. The icon
        // square is (int)(0.62*19)=11 pixels, placed (19-11)/2=4 pixels in from x and centred
        // vertically.
        float textSize = paint.getTextSize() * 0.95f;
        float f2 = (float) 2;
        // The vertical centre is the midpoint of the line's top and bottom, not of the text
        // baseline.
        float f3 = ((float) (i3 + i5)) / f2;
        int color2 = paint.getColor();
        paint2.setColor(this.color);
        float alpha2 = this.alpha;
        paint2.setAlpha((int) (255.0f * alpha2));
        float f4 = textSize / f2;
        canvas.drawCircle(f + f4, f3, f4, paint2);
        // Restoring the saved color also restores the paint's alpha, because setColor sets the
        // alpha channel too; later text is drawn unchanged.
        paint2.setColor(color2);
        int i6 = (int) (0.62f * textSize);
        float f5 = (float) i6;
        int i7 = (int) ((f + ((textSize - f5) / f2)) - 0.0f);
        int i8 = (int) ((f3 - (f5 / f2)) - 0.0f);
        this.icon.setBounds(i7, i8, i6 + i7, i6 + i8);
        this.icon.setAlpha((int) (alpha2 * 255.0f));
        this.icon.draw(canvas2);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        l4.h_2.e(paint, "paint");
        l4.h_2.e(charSequence, "text");
        return (int) (paint.getTextSize() * 0.95f);
    }
}
