/*
 * Link movement method for TextViews that takes a touch only when it lands on a ClickableSpan, so
 * touches on plain text are not consumed. One shared instance is kept in the static cache field.
 */
package chat;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static final ClickableLinkMovementMethod cache = new ClickableLinkMovementMethod();

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        Intrinsics.checkNotNullParameter(event, "event");
        // Converts the touch point into layout coordinates by removing the padding and adding the
        // scroll. For example, x 50 with left padding 10 and scrollX 5 gives 45.
        int x = ((int) event.getX()) - widget.getTotalPaddingLeft();
        int scrollX = widget.getScrollX() + x;
        int y = ((int) event.getY()) - widget.getTotalPaddingTop();
        int scrollY = widget.getScrollY() + y;
        Layout layout = widget.getLayout();
        // With no layout yet there is no text position to test, so the touch is not consumed.
        if (layout == null) {
            return false;
        }
        // Finds the line under the vertical position, then the character offset nearest the
        // horizontal position on that line. The zero-length span query below returns the spans
        // covering that offset.
        int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
        ClickableSpan[] clickableSpanArr = buffer.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
        Intrinsics.checkNotNull(clickableSpanArr);
        // Only consume touches that land on a clickable span.
        return !(clickableSpanArr.length == 0) && super.onTouchEvent(widget, buffer, event);
    }
}
