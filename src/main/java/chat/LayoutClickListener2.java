/*
 * Click listener that relays every click to the wrapped LinearLayout through performClick, so the
 * layout's own click handling decides the outcome; both values of kind take this same path.
 */
package chat;

import android.view.View;
import android.widget.LinearLayout;

public final class LayoutClickListener2 implements View.OnClickListener {
    public final int kind;
    public final LinearLayout layout;

    public LayoutClickListener2(LinearLayout linearLayout, int kind) {
        this.kind = kind;
        this.layout = linearLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind){
            case 0:
                this.layout.performClick();
                return;
            default:
                this.layout.performClick();
                return;
        }
    }
}
