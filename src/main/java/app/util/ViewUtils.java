/*
 * Thin forwards to W1.ViewUtils. describeError and errorMessage make the same call for a
 * Throwable, describeErrorCode passes a code with null as the third argument, and formatNamed
 * passes its named arguments through.
 */
package app.util;

import android.content.Context;
import kotlin.Pair;

/** View and string helpers used in this package; see W1.ViewUtils. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String describeError(Context context, Throwable error) {
        return W1.ViewUtils.errorMessage(context, error);
    }

    public static String describeErrorCode(Context context, String code) {
        return W1.ViewUtils.errorMessage(context, code, null);
    }

    public static String errorMessage(Context context, Throwable error) {
        return W1.ViewUtils.errorMessage(context, error);
    }

    public static String formatNamed(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }
}
