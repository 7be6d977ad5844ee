package W1;

import android.content.Context;
import android.util.Base64;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import app.network.ApiException;
import domain.suffixes.Placeholders;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonObjectBuilder;

import org.json.JSONObject;

/**
 * View and string helpers shared by the screens: child views of a binding, strings looked up by
 * resource name, "{{name}}" templates and the text shown for a failed request.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The string resource called name, or null when the app has no such string. */
    public static String getStringByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String M0(Context context, String name) {
        return getStringByName(context, name);
    }

    /** Fills each "{{key}}" of template with the value paired with key; unknown keys stay. */
    private static String render(String template, Pair<String, ?>... args) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Pair<String, ?> arg : args) {
            values.put(arg.getFirst(), arg.getSecond());
        }
        return Placeholders.render(template, values);
    }

    /** The string resource res with its "{{key}}" placeholders filled from args. */
    public static String formatString(Context context, int res, Pair<String, ?>... args) {
        return render(context.getString(res), args);
    }

    public static String format(Context context, int res, Pair<String, ?>... args) {
        return formatString(context, res, args);
    }

    public static String formatNamed(Context context, int res, Pair<String, ?>... args) {
        return formatString(context, res, args);
    }

    public static String formatPlural(Context context, int res, Pair<String, ?>... args) {
        return formatString(context, res, args);
    }

    /**
     * The text for a server error code: the string "error_" + code with the error's params filled
     * in; a code without its own string gets the generic "unknown_error" text.
     */
    public static String errorMessage(Context context, String code, Map<?, ?> params) {
        String template = getStringByName(context, "error_" + code);
        if (template == null) {
            template = getStringByName(context, "unknown_error");
        }
        if (template == null) {
            return code;
        }
        Map<String, Object> values = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                values.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        return Placeholders.render(template, values);
    }

    /** The text for a failure: an ApiException by its code, a lost connection as network_error. */
    public static String errorMessage(Context context, Throwable error) {
        if (error instanceof ApiException) {
            ApiException apiError = (ApiException) error;
            return errorMessage(context, apiError.code, apiError.params);
        }
        return errorMessage(context, error instanceof IOException ? "network_error" : "unknown", null);
    }

    /**
     * Shown when a Google sign-in has no account yet: the google_account_not_registered error with
     * the e-mail address read from the ID token's payload.
     */
    public static String googleAccountMessage(Context context, String idToken) {
        Map<String, Object> params = new LinkedHashMap<>();
        String[] parts = idToken.split("\\.");
        if (parts.length > 1) {
            try {
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                params.put("email", new JSONObject(new String(payload, "UTF-8")).optString("email"));
            } catch (Exception ignored) {
                // A token that can't be read leaves the address out.
            }
        }
        return errorMessage(context, "google_account_not_registered", params);
    }

    public static JsonElement D0(JsonObjectBuilder builder, String key, Boolean value) {
        return JsonElementBuildersKt.put(builder, key, value);
    }

    public static JsonElement E0(JsonObjectBuilder builder, String key, Number value) {
        return JsonElementBuildersKt.put(builder, key, value);
    }

    public static JsonElement F0(JsonObjectBuilder builder, String key, String value) {
        return JsonElementBuildersKt.put(builder, key, value);
    }
}
