/*
 * Turns each tracked event's data map into a Bundle of typed parameters and logs it under the
 * event name through Firebase Analytics.
 */
package app.tasks;

import android.content.Context;
import android.os.Bundle;

import app.account.EventListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/** Analytics sink: kind 4 hands every tracked event to Firebase Analytics. */
public final class RefreshListener implements EventListener {
    public final int kind;
    public final Context context;

    public RefreshListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onEvent(String event, Map data) {
        Bundle params = new Bundle();
        // Entries are taken in the map's own iteration order, and any key type becomes its
        // String.valueOf text, so a null key becomes "null".
        for (Object item : data.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            // Booleans become longs 1 or 0, and Double and Float go in as doubles. Every other
            // Number is truncated to a long, so a BigDecimal 2.7 becomes 2. Other non-null values
            // become their toString text, and null values are dropped.
            if (value instanceof Boolean) {
                params.putLong(key, ((Boolean) value) ? 1L : 0L);
            } else if (value instanceof Double || value instanceof Float) {
                params.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                params.putLong(key, ((Number) value).longValue());
            } else if (value != null) {
                params.putString(key, value.toString());
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
