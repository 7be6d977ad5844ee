package viewutil;

import android.content.Context;

/** View and string helpers used in this package; see W1.ViewUtils. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static String resolveStringByName(Context context, String name) {
        return W1.ViewUtils.getStringByName(context, name);
    }
}
