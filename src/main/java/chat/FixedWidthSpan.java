/*
 * Replacement span that makes the text it covers take up a fixed width while drawing nothing.
 * getSize reports the stored width, and draw only checks its arguments.
 */
package chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class FixedWidthSpan extends ReplacementSpan {
    public static final FixedWidthSpanCompanion Companion = new FixedWidthSpanCompanion();
    public final int width;

    public FixedWidthSpan(int i) {
        this.width = i;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence text, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // Only reserves horizontal space; nothing is drawn.
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence text, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        return this.width;
    }
}
