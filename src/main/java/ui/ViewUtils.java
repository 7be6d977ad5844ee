/*
 * Static forwarders to W1.ViewUtils. Each method passes its arguments unchanged and returns that
 * class's result, so code in the ui package reaches those helpers under these names.
 */
package ui;

import android.content.Context;
import android.view.View;
import kotlin.Pair;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObjectBuilder;

/** View and string helpers used in this package; see W1.ViewUtils. */
public final class ViewUtils {
    /**
     * Private, so this holder of static forwarders is never instantiated.
     */
    private ViewUtils() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return W1.ViewUtils.findChildViewById(root, id);
    }

    public static String formatString(Context context, int res, Pair<String, ?>... args) {
        return W1.ViewUtils.formatString(context, res, args);
    }

    public static String getStringByName(Context context, String name) {
        return W1.ViewUtils.getStringByName(context, name);
    }

    /**
     * putBoolean, putNumber and putString differ only in the value's type and in which
     * W1.ViewUtils method receives the builder, key and value.
     */
    public static JsonElement putBoolean(JsonObjectBuilder builder, String key, Boolean value) {
        return W1.ViewUtils.D0(builder, key, value);
    }

    public static JsonElement putNumber(JsonObjectBuilder builder, String key, Number value) {
        return W1.ViewUtils.E0(builder, key, value);
    }

    public static JsonElement putString(JsonObjectBuilder builder, String key, String value) {
        return W1.ViewUtils.F0(builder, key, value);
    }
}
