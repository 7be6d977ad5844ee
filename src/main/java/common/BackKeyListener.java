/*
 * Consumes the Back key in a dialog while callbacks is non-empty, calling DeferredViewAdder.flush
 * once on key release; with an empty list the key falls through.
 */
package common;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.ArrayList;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ArrayList callbacks;
    public final DeferredViewAdder listener;

    public BackKeyListener(ArrayList arrayList, DeferredViewAdder deferredViewAdder) {
        this.callbacks = arrayList;
        this.listener = deferredViewAdder;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. The down event also returns true, so the dialog never
        // handles Back on its own while callbacks remain.
        if (i != 4 || this.callbacks.isEmpty()) {
            return false;
        }
        if (keyEvent.getAction() == 1) {
            this.listener.flush();
        }
        return true;
    }
}
