package V2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for material's package-private textfield.EndIconDelegate (V2 is material's textfield
 * package under R8's name; the library's own class cannot be extended from here). a =
 * textInputLayout, b = endLayout, c = context, d = endIconView; the methods keep R8's names.
 */
public abstract class o_2 {
    public final TextInputLayout a;
    public final n_2 b;
    public final Context c;
    public final CheckableImageButton d;

    public o_2(n_2 endLayout) {
        this.a = endLayout.textInputLayout;
        this.b = endLayout;
        this.c = endLayout.getContext();
        this.d = endLayout.v;
    }

    /** afterEditTextChanged. */
    public void a() {
    }

    /** beforeEditTextChanged. */
    public void b() {
    }

    /** getIconContentDescriptionResId. */
    public int c() {
        return 0;
    }

    /** getIconDrawableResId. */
    public int d() {
        return 0;
    }

    /** getOnEditTextFocusChangeListener. */
    public View.OnFocusChangeListener e() {
        return null;
    }

    /** getOnIconClickListener. */
    public View.OnClickListener f() {
        return null;
    }

    /** getOnIconViewFocusChangeListener. */
    public View.OnFocusChangeListener g() {
        return null;
    }

    /** onEditTextAttached. */
    public void l(EditText editText) {
    }

    /** onSuffixVisibilityChanged. */
    public void o(boolean visible) {
    }

    /** refreshIconState. */
    public final void p() {
        this.d.refreshDrawableState();
    }

    /** setUp. */
    public void q() {
    }

    /** tearDown. */
    public void r() {
    }
}
