/*
 * Supplies a dialog to the fragment framework. onCreateDialog returns the public dialog field when
 * it is set, or else builds one empty AlertDialog from the host activity and reuses it on later
 * calls. onCancel forwards cancellation to cancelListener when one is set. The fields must be
 * assigned before the framework asks for the dialog to take effect.
 */
package app.dialog;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancellableDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public CancellableDialogFragment() {}

    @Override // android.app.DialogFragment
    public final void onCancel(DialogInterface dialog) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // Only the fallback path turns off showsDialog; a supplied dialog leaves that setting
        // unchanged.
        setShowsDialog(false);
        if (this.alertDialog == null) {
            Activity activity = getActivity();
            // Throws if the fragment is not attached to an activity, since the builder needs one.
            Preconditions.checkNotNull(activity);
            this.alertDialog = new AlertDialog.Builder(activity).create();
        }
        return this.alertDialog;
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public CancellableDialogFragment(int i) {}
}
