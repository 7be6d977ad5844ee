/*
 * Static helpers that hand off to library calls. c0 finds a view by id under a root view, and N
 * compares two Comparables. H0 attaches a long-click listener to an icon button, then sets the
 * button's focus, click, press and accessibility flags from the listeners it now has.
 */
package W1;

import android.view.View;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.internal.CheckableImageButton;
import kotlin.comparisons.ComparisonsKt;

/**
 * R8's merged statics: androidx.viewbinding ViewBindings (c0 = findChildViewById), kotlin ComparisonsKt
 * (N = compareValues) and material's package-private IconHelper.setIconOnLongClickListener (H0).
 */
public final class a_2 {
    public static View c0(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static int N(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** material IconHelper.setIconOnLongClickListener: sets the listener and the icon's clickable state. */
    public static void H0(CheckableImageButton iconView, View.OnLongClickListener onLongClickListener) {
        iconView.setOnLongClickListener(onLongClickListener);
        // Clickability depends on a click listener already set on the view, so that listener must
        // be in place before this call.
        boolean iconClickable = iconView.hasOnClickListeners();
        boolean iconLongClickable = onLongClickListener != null;
        // For example, a null long-click listener on a button with no click listener leaves it
        // unfocusable and unimportant for accessibility.
        boolean iconFocusable = iconClickable || iconLongClickable;
        iconView.setFocusable(iconFocusable);
        iconView.setClickable(iconClickable);
        iconView.setPressable(iconClickable);
        iconView.setLongClickable(iconLongClickable);
        iconView.setImportantForAccessibility(iconFocusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
