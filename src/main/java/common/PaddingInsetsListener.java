/*
 * Keeps a view's padding equal to a fixed base padding plus the current window insets, recomputed
 * on every inset dispatch.
 */
package common;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PaddingInsetsListener implements OnApplyWindowInsetsListener {
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public PaddingInsetsListener(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        l4.h_2.e(v, "v");
        // setPadding replaces whatever padding the view had rather than adding to it. For example,
        // a base top of 8 and an inset top of 24 give a top padding of 32.
        Insets insets = windowInsets.getInsets(143);
        l4.h_2.d(insets, "getInsets(...)");
        int left = this.paddingLeft + insets.left;
        int top = this.paddingTop + insets.top;
        int right = this.paddingRight + insets.right;
        int bottom = this.paddingBottom + insets.bottom;
        v.setPadding(left, top, right, bottom);
        // The insets are returned as received, so they are not consumed here.
        return windowInsets;
    }
}
