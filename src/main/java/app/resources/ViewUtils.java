package app.resources;

import android.content.Context;
import kotlin.Pair;

/** View and string helpers used in this package; see W1.ViewUtils. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String formatString(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }
}
