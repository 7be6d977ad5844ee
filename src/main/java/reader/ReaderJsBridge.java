/*
 * Receives JSON messages from page script through the @JavascriptInterface method post, turns each
 * into a parse result, and hands it to the activity. Only an object whose type is the string ok
 * yields a ParsedOkResult. Malformed JSON, non-object JSON, a missing type, or any other type all
 * yield ParseFailed.INSTANCE. Bridge calls arrive on a WebView background thread, which is why the
 * result is posted with runOnUiThread rather than applied directly.
 */
package reader;

import android.webkit.JavascriptInterface;

import app.velvilin.lite.ui.reader.ReaderActivity;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import kotlin.text.StringsKt;

public final class ReaderJsBridge {
    public final ReaderActivity activity;

    public ReaderJsBridge(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @JavascriptInterface
    public final void post(String json) {
        JsonObject jsonObjectOrNull;
        l4.h_2.e(json, "json");
        String lessThanEscape = CssColorSanitizer.lessThanEscape;
        Double minutesValue = null;
        try {
            // kotlinx's SerializationException extends IllegalArgumentException, so malformed JSON
            // lands in the catch below and becomes null.
            JsonElement jsonElement = Json.Default.parseToJsonElement(json);
            if (!(jsonElement instanceof JsonObject)) {
                jsonElement = null;
            }
            jsonObjectOrNull = (JsonObject) jsonElement;
        } catch (IllegalArgumentException e) {
            jsonObjectOrNull = null;
        }
        // Starts from failure; only the ok branch replaces it.
        Object parseResult = ParseFailed.INSTANCE;
        if (jsonObjectOrNull != null) {
            Object obj = jsonObjectOrNull.get("type");
            if (!(obj instanceof JsonPrimitive)) {
                obj = null;
            }
            JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
            // Only string values count for "type" and "title"
            if (jsonPrimitive != null && !jsonPrimitive.isString()) {
                jsonPrimitive = null;
            }
            // A missing, non-string or non-ok type leaves the result as ParseFailed.
            if (l4.h_2.a(jsonPrimitive != null ? jsonPrimitive.getContent() : null, "ok")) {
                Object obj2 = jsonObjectOrNull.get("title");
                if (!(obj2 instanceof JsonPrimitive)) {
                    obj2 = null;
                }
                JsonPrimitive jsonPrimitive2 = (JsonPrimitive) obj2;
                if (jsonPrimitive2 != null && !jsonPrimitive2.isString()) {
                    jsonPrimitive2 = null;
                }
                String title;
                // A missing or non-string title becomes the empty string.
                if (jsonPrimitive2 == null || (title = jsonPrimitive2.getContent()) == null) {
                    title = "";
                }
                Object obj3 = jsonObjectOrNull.get("minutes");
                if (!(obj3 instanceof JsonPrimitive)) {
                    obj3 = null;
                }
                JsonPrimitive jsonPrimitive3 = (JsonPrimitive) obj3;
                // "minutes" must be a non-string primitive
                if (jsonPrimitive3 != null && jsonPrimitive3.isString()) {
                    jsonPrimitive3 = null;
                }
                // One is the default when minutes is absent or non-numeric. For example,
                // {"minutes":"5"} keeps 1, because string values were dropped above.
                int minutes = 1;
                if (jsonPrimitive3 != null) {
                    String content = jsonPrimitive3.getContent();
                    l4.h_2.e(content, "<this>");
                    try {
                        if (StringsKt.toDoubleOrNull(content) != null) {
                            minutesValue = Double.parseDouble(content);
                        }
                    } catch (NumberFormatException e) {
                        // not a number: the default of one minute stays
                    }
                    if (minutesValue != null) {
                        // The cast truncates toward zero and saturates: 2.9 gives 2, -1.5 gives
                        // -1, and 1e12 gives Integer.MAX_VALUE.
                        minutes = (int) minutesValue.doubleValue();
                    }
                }
                parseResult = new ParsedOkResult(title, minutes);
            }
        }
        // Kept in final locals so the anonymous Runnable can capture them.
        final Object result = parseResult;
        final ReaderActivity readerActivity = this.activity;
        readerActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Receives either a ParsedOkResult or ParseFailed.INSTANCE.
                readerActivity.applyParseResult(result);
            }
        });
    }
}
