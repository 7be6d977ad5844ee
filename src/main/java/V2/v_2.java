package V2;

import android.widget.EditText;

/**
 * Stand-in for material's package-private textfield.PasswordToggleEndIconDelegate, with the field
 * common.ClickDispatcher's toggle case uses: f = editText.
 */
public class v_2 extends o_2 {
    public EditText f;

    public v_2(n_2 endLayout) {
        super(endLayout);
    }
}
