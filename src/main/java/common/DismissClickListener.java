/*
 * Closes a dialog when a view is clicked.
 */
package common;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final AppCompatDialog dialog;

    public DismissClickListener(AppCompatDialog dismissibleDialog, int kind) {
        this.kind = kind;
        this.dialog = dismissibleDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AppCompatDialog dismissibleDialog = this.dialog;
        // kind only picks a branch, and every branch dismisses the same dialog, including default
        // for unknown values, so any kind behaves identically and the clicked view is ignored.
        switch (kind) {
            case 0:
                dismissibleDialog.dismiss();
                return;
            case 1:
                dismissibleDialog.dismiss();
                return;
            case 2:
                dismissibleDialog.dismiss();
                return;
            default:
                dismissibleDialog.dismiss();
                return;
        }
    }

}
