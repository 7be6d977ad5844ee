/*
 * Holds views prepared for a dialog's list and, on flush, puts them in place of the list's current
 * children in one pass. It then empties the pending list, so a second flush does nothing. An empty
 * pending list leaves the existing children untouched.
 */
package common;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final  class DeferredViewAdder {
    public final Dialog dialog;
    /**
     * Each element must be a View, because flush casts every one before adding it.
     */
    public final ArrayList pending;
    public final LinearLayout list;
    public final ArrayList rows;

    public DeferredViewAdder(Dialog dialog, ArrayList pending, LinearLayout list, ArrayList rows) {
        this.dialog = dialog;
        this.pending = pending;
        this.list = list;
        this.rows = rows;
    }

    /** Replaces the list's children with the pending views, then clears the pending views. */
    public final void flush() {
        ArrayList pendingViews = this.pending;
        if (pendingViews.isEmpty()) {
            return;
        }
        ViewGroup container = this.list;
        container.removeAllViews();
        Iterator iterator = pendingViews.iterator();
        while (iterator.hasNext()) {
            container.addView((View) iterator.next());
        }
        pendingViews.clear();
    }
}
