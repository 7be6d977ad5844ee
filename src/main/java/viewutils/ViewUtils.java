/*
 * Static pass-throughs that format strings and error messages for views; every method except
 * quantityString hands its arguments unchanged to W1.ViewUtils.
 */
package viewutils;

import android.content.Context;
import kotlin.Pair;

/** View and string helpers used in this package; see W1.ViewUtils. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String errorMessage(Context context, Throwable error) {
        return W1.ViewUtils.errorMessage(context, error);
    }

    public static String formatString(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String formatWithArgs(Context context, int res, Pair<String, ?>... args) {
        // This is the same call as formatString, so both names give the same result.
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String quantityString(Context context, int res, int count) {
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so a count of 3 both chooses the plural entry and fills its %d with 3.
        return context.getResources().getQuantityString(res, count, count);
    }

    public static String stringByName(Context context, String name) {
        return W1.ViewUtils.getStringByName(context, name);
    }
}
