package V2;

import android.view.View;

/**
 * R8-merged View.OnFocusChangeListener of material's textfield; id 0 is ClearTextEndIconDelegate's
 * (here PasswordToggleDelegate's) focus listener, which re-animates the end icon.
 */
public final class a_2 implements View.OnFocusChangeListener {
    public final PasswordToggleDelegate delegate;
    public final int id;

    public a_2(PasswordToggleDelegate delegate, int id) {
        this.delegate = delegate;
        this.id = id;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.delegate.animateEndIcon(this.delegate.hasInputAndFocus());
    }
}
