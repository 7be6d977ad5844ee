package app.settings;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/** Keys of the app-quality sessions data store (firebase-sessions' session data keys). */
public final class PrefKeys {
    /** The id of the current session, written on every session change. */
    public static final Preferences.Key<String> textKey = PreferencesKeys.stringKey("session_id");
}
