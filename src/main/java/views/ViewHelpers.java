package views;

import app.velvilin.lite.R;

import android.widget.TextView;

import theme.ThemeColors;

/** Status lines of the forms: a short text under a field, red when it reports an error. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Shows text in view (error colour when error is set); a null or empty text hides the view. */
    public static void setStatusText(TextView view, CharSequence text, boolean error) {
        view.setText(text);
        view.setVisibility(text == null || text.length() == 0 ? 8 : 0);
        view.setTextColor(ThemeColors.resolveColor(view.getContext(), error ? R.attr.colorError : R.attr.colorOnSurfaceVariant));
    }

    public static void showError(TextView view, CharSequence text, boolean error) {
        setStatusText(view, text, error);
    }
}
