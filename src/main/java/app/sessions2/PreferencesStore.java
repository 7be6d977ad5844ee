package app.sessions2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Kept copy of the part of firebase-sessions' SettingsCache that its edit lambda (PasteLambda,
 * variant 1) reaches. In the library updateSessionConfigs and the cached configs are private, so
 * the kept lambda cannot call the real SettingsCache; it updates this copy, which rebuilds its
 * SessionConfigs from the edited preferences the same way.
 */
public final class PreferencesStore {
    public static final Preferences.Key<Boolean> SESSIONS_ENABLED = PreferencesKeys.booleanKey("firebase_sessions_enabled");
    public static final Preferences.Key<Double> SAMPLING_RATE = PreferencesKeys.doubleKey("firebase_sessions_sampling_rate");
    public static final Preferences.Key<Integer> RESTART_TIMEOUT_SECONDS = PreferencesKeys.intKey("firebase_sessions_restart_timeout");
    public static final Preferences.Key<Integer> CACHE_DURATION_SECONDS = PreferencesKeys.intKey("firebase_sessions_cache_duration");
    public static final Preferences.Key<Long> CACHE_UPDATED_TIME = PreferencesKeys.longKey("firebase_sessions_cache_updated_time");

    public SessionConfigs sessionConfigs;

    /**
     * Every setting is read back from prefs, so one that was just removed becomes null.
     */
    public static void update(PreferencesStore store, Preferences prefs) {
        store.sessionConfigs = new SessionConfigs(prefs.get(SESSIONS_ENABLED), prefs.get(SAMPLING_RATE), prefs.get(RESTART_TIMEOUT_SECONDS), prefs.get(CACHE_DURATION_SECONDS), prefs.get(CACHE_UPDATED_TIME));
    }
}
