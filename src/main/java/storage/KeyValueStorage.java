/*
 * Wraps one SharedPreferences file, opened by name in private mode, that holds string values.
 */
package storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named private SharedPreferences file of string values.
 */
public final class KeyValueStorage {
    public final SharedPreferences prefs;

    public KeyValueStorage(Application application, String name) {
        this.prefs = application.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final String get(String key) {
        // Returns null when the key is absent.
        return prefs.getString(key, null);
    }

    /** A null value removes the key. */
    public final void put(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later get already sees the change.
        editor.apply();
    }
}
