package V2;

import android.widget.LinearLayout;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for material's package-private textfield.EndCompoundLayout, holding what the end-icon
 * delegates here use: v = endIconView, D = its long-click listener, E = suffixText, a() =
 * getEndIconDelegate, c() = isEndIconVisible, g() = setEndIconVisible.
 */
public class n_2 extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final CheckableImageButton v;
    public OnLongClickListener D;
    public CharSequence E;
    public o_2 delegate;

    public n_2(TextInputLayout textInputLayout) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        this.v = new CheckableImageButton(textInputLayout.getContext());
        addView(this.v);
    }

    public o_2 a() {
        return this.delegate;
    }

    public boolean c() {
        return this.v.getVisibility() == VISIBLE;
    }

    public void g(boolean visible) {
        this.v.setVisibility(visible ? VISIBLE : GONE);
    }
}
