package text;

import android.content.Context;

import kotlin.Pair;

/** String resources with "{{name}}" placeholders; see W1.ViewUtils. */
public final class StringTemplates {
    private StringTemplates() {
    }

    public static String format(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }
}
