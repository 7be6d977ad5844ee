package common;

import android.view.View;

/**
 * Adds the window insets to a fixed base padding. Because the base is kept, repeated inset
 * dispatches do not make the padding grow.
 */
public final class PaddingInsetsListener implements J.n_2 {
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
    public final J.k0_2 l(View v, J.k0_2 windowInsets) {
        l4.h_2.e(v, "v");
        A.c_2 insets = windowInsets.a.f(143);
        l4.h_2.d(insets, "getInsets(...)");
        int left = this.paddingLeft + insets.a;
        int top = this.paddingTop + insets.b;
        int right = this.paddingRight + insets.c;
        int bottom = this.paddingBottom + insets.d;
        v.setPadding(left, top, right, bottom);
        // The insets are returned unchanged so child views still receive them.
        return windowInsets;
    }
}
