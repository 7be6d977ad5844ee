/*
 * Fixed-size square placeholder drawable for a TextView. It draws nothing until setDrawable gives
 * it a delegate; from then on it paints that delegate inside the same bounds.
 */
package chat;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class TextViewDrawable extends Drawable {
    public Drawable delegate;
    public final TextView view;
    public final int size;

    public TextViewDrawable(TextView textView, int i) {
        this.view = textView;
        this.size = i;
        // Setting bounds here lets the text view reserve the square space before any image exists.
        setBounds(0, 0, i, i);
    }

    /** Sets the loaded image, sized to this square, and redraws the text view that shows it. */
    public final void setDrawable(Drawable drawable) {
        drawable.setBounds(0, 0, this.size, this.size);
        this.delegate = drawable;
        this.view.invalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, telling the framework that pixels behind may show
        // through.
        return -3;
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
