/*
 * Runs every Function0 in callbacks, in list order, when the dialog is dismissed. The list is held
 * by reference, so entries added after construction also run.
 */
package common;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.functions.Function0;

public final class CallbackDismissListener implements DialogInterface.OnDismissListener {
    public final ArrayList callbacks;

    public CallbackDismissListener(ArrayList arrayList) {
        this.callbacks = arrayList;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
    }
}
