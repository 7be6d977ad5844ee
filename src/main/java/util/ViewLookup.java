package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The renamer's name for androidx.viewbinding.ViewBindings. */
public final class ViewLookup {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
