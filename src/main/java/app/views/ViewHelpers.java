package app.views;

import android.widget.TextView;

/** Status line helper used in this package; see views.ViewHelpers. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    public static void setError(TextView view, CharSequence text, boolean error) {
        views.ViewHelpers.setStatusText(view, text, error);
    }
}
