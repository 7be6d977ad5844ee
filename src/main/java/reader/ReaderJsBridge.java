package reader;

import K4.x_2;

import L4.E_2;
import L4.m_2;
import L4.n_2;
import L4.z_2;

import android.webkit.JavascriptInterface;

import app.velvilin.lite.ui.reader.ReaderActivity;

import t4.u_2;

/**
 * Called from page JavaScript with a JSON string; every outcome, bad input included, reaches the
 * activity as a parse result.
 */
public final class ReaderJsBridge {
    public final ReaderActivity activity;

    public ReaderJsBridge(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    /**
     * Runs on a WebView background thread, so nothing here touches views; the result is posted to
     * the UI thread at the end.
     */
    @JavascriptInterface
    public final void post(String json) {
        z_2 jsonObjectOrNull;
        l4.h_2.e(json, "json");
        String lessThanEscape = CssColorSanitizer.lessThanEscape;
        Double minutesValue = null;
        try {
            m_2 jsonElement = L4.c_2.d.d(json);
            if (!(jsonElement instanceof z_2)) {
                jsonElement = null;
            }
            jsonObjectOrNull = (z_2) jsonElement;
        } catch (IllegalArgumentException e) {
            jsonObjectOrNull = null;
        }
        Object parseResult = ParseFailed.INSTANCE;
        if (jsonObjectOrNull != null) {
            Object obj = jsonObjectOrNull.get("type");
            if (!(obj instanceof E_2)) {
                obj = null;
            }
            E_2 jsonPrimitive = (E_2) obj;
            // Only string values count for "type" and "title"
            if (jsonPrimitive != null && !jsonPrimitive.e()) {
                jsonPrimitive = null;
            }
            // A missing "type", or any value other than the string "ok", leaves ParseFailed.
            if (l4.h_2.a(jsonPrimitive != null ? jsonPrimitive.b() : null, "ok")) {
                Object obj2 = jsonObjectOrNull.get("title");
                if (!(obj2 instanceof E_2)) {
                    obj2 = null;
                }
                E_2 jsonPrimitive2 = (E_2) obj2;
                if (jsonPrimitive2 != null && !jsonPrimitive2.e()) {
                    jsonPrimitive2 = null;
                }
                String title;
                // A missing or non-string title becomes the empty string, so ParsedOkResult never
                // gets null.
                if (jsonPrimitive2 == null || (title = jsonPrimitive2.b()) == null) {
                    title = "";
                }
                Object obj3 = jsonObjectOrNull.get("minutes");
                if (!(obj3 instanceof E_2)) {
                    obj3 = null;
                }
                E_2 jsonPrimitive3 = (E_2) obj3;
                // "minutes" must be a non-string primitive
                if (jsonPrimitive3 != null && jsonPrimitive3.e()) {
                    jsonPrimitive3 = null;
                }
                // Kept when minutes is absent, a string or not numeric.
                int minutes = 1;
                if (jsonPrimitive3 != null) {
                    x_2 jsonState = n_2.a;
                    String content = jsonPrimitive3.b();
                    l4.h_2.e(content, "<this>");
                    try {
                        if (u_2.G0(content)) {
                            minutesValue = Double.parseDouble(content);
                        }
                    } catch (NumberFormatException e) {
                        // not a number: the default of one minute stays
                    }
                    if (minutesValue != null) {
                        // The cast truncates toward zero: 4.9 gives 4 and -0.5 gives 0. Values
                        // beyond int range clamp to Integer.MAX_VALUE or MIN_VALUE.
                        minutes = (int) minutesValue.doubleValue();
                    }
                }
                parseResult = new ParsedOkResult(title, minutes);
            }
        }
        final Object result = parseResult;
        final ReaderActivity readerActivity = this.activity;
        readerActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                readerActivity.applyParseResult(result);
            }
        });
    }
}
