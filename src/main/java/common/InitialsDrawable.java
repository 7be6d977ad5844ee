/*
 * Draws a filled circle in the given colour with the initials centred on it. Both are sized from
 * the drawable's bounds at each draw, so the drawing scales with whatever bounds it is given.
 * setAlpha applies to both the circle and the text.
 */
package common;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class InitialsDrawable extends Drawable {
    public final String initials;
    public final Paint circlePaint;
    public final Paint textPaint;

    public InitialsDrawable(String initials, int color) {
        this.initials = initials;
        Paint paint = new Paint(1);
        paint.setColor(color);
        this.circlePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(-1);
        paint2.setTextAlign(Paint.Align.CENTER);
        // Fake bold thickens the strokes without needing a bold typeface.
        paint2.setFakeBoldText(true);
        this.textPaint = paint2;
    }

    @Override
    public final void draw(Canvas canvas) {
        l4.h_2.e(canvas, "canvas");
        Rect bounds = getBounds();
        l4.h_2.d(bounds, "getBounds(...)");
        // The circle fits the shorter side, so bounds of 100 by 80 give radius 40 and a text size
        // of 32.
        float radius = Math.min(bounds.width(), bounds.height()) / 2.0f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.circlePaint);
        Paint paint = this.textPaint;
        // Text size is 0.8 of the radius. The baseline is then shifted by half of ascent plus
        // descent; for example, ascent -30 and descent 8 put it 11 px below the centre.
        paint.setTextSize(radius * 0.8f);
        // Centre the text vertically around the circle's middle
        canvas.drawText(this.initials, bounds.exactCenterX(), bounds.exactCenterY() - ((paint.ascent() + paint.descent()) / 2), paint);
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.circlePaint.setAlpha(alpha);
        this.textPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.circlePaint.setColorFilter(colorFilter);
    }
}
