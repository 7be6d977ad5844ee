/*
 * End-icon delegate whose q behaviour is chosen by variant. Variant 0 clears the layout's D field,
 * removes the end icon's long-click listener, and passes the icon with null to W1.a_2.H0. Every
 * other variant does nothing.
 */
package V2;

import com.google.android.material.internal.CheckableImageButton;

public final class EndIconDelegate extends o_2 {
    public final int variant;

    public EndIconDelegate(n_2 endCompoundLayout, int i) {
        super(endCompoundLayout);
        this.variant = i;
    }

    @Override
    public void q() {
        switch (this.variant) {
            case 0:
                n_2 endCompoundLayout = this.b;
                endCompoundLayout.D = null;
                CheckableImageButton endIcon = endCompoundLayout.v;
                endIcon.setOnLongClickListener(null);
                W1.a_2.H0(endIcon, null);
                return;
            default:
                return;
        }
    }
}
