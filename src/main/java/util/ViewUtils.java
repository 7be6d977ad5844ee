package util;

import android.content.Context;
import android.view.View;
import kotlin.Pair;

/** View and string helpers used in this package; see W1.ViewUtils. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String errorMessage(Context context, Throwable error) {
        return W1.ViewUtils.errorMessage(context, error);
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return W1.ViewUtils.findChildViewById(root, id);
    }

    public static String formatNamed(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String formatString(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String getStringWithArgs(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }
}
