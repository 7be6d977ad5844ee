package E2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** R8's name for com.google.android.material.dialog.MaterialAlertDialogBuilder. */
public class b_2 extends MaterialAlertDialogBuilder {
    public b_2(Context context) {
        super(context);
    }

    public b_2 r(int titleId) {
        setTitle(titleId);
        return this;
    }

    public b_2 o(int messageId) {
        setMessage(messageId);
        return this;
    }

    public b_2 n(CharSequence[] items, DialogInterface.OnClickListener listener) {
        setItems(items, listener);
        return this;
    }

    public b_2 p(int textId, DialogInterface.OnClickListener listener) {
        setNegativeButton(textId, listener);
        return this;
    }

    public b_2 q(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public AlertDialog l() {
        return show();
    }
}
