/*
 * Finishes the given premium activity when the dialog this listener is set on is cancelled; a
 * plain dismiss does not trigger it.
 */
package common;

import android.content.DialogInterface;

import app.velvilin.lite.ui.PremiumActivity;

public final class PremiumDismissListener implements DialogInterface.OnCancelListener {
    public final PremiumActivity activity;

    public PremiumDismissListener(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
