/*
 * Searches depth first from the top dialog's decor view for a TextView showing the label, then
 * clicks its nearest clickable ancestor, which may be the TextView itself; throws AssertionError
 * when nothing matches.
 */
package app.velvilin.lite;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.shadows.ShadowDialog;

/** Picks an entry of the dialog on top (the chat list's option menus) by its shown text. */
final class ChatListMenu {
    static void pick(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View entry = find(dialog.getWindow().getDecorView(), label);
        if (entry == null) throw new AssertionError("no entry " + label);
        entry.performClick();
    }

    private static View find(View v, String label) {
        // contentEquals compares against any CharSequence, so styled text still matches by its
        // characters.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            // If no view up the parent chain has a click listener, the search goes on through the
            // remaining children.
            for (View up = v; up != null; up = up.getParent() instanceof View ? (View) up.getParent() : null) if (up.hasOnClickListeners()) return up;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }
}
