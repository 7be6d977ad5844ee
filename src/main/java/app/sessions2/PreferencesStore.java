package app.sessions2;

import android.util.Log;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import app.media.PasteLambda;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Kept copy of the part of firebase-sessions' SettingsCache that its kept edit lambda (PasteLambda,
 * variant 1) and its kept updateConfigValue frame (SessionContinuation) reach. In the library
 * updateConfigValue, updateSessionConfigs and the cached configs are private, so the kept copies
 * cannot call the real SettingsCache; they run against this copy, which does the same.
 */
public final class PreferencesStore {
    public static final Preferences.Key<Boolean> SESSIONS_ENABLED = PreferencesKeys.booleanKey("firebase_sessions_enabled");
    public static final Preferences.Key<Double> SAMPLING_RATE = PreferencesKeys.doubleKey("firebase_sessions_sampling_rate");
    public static final Preferences.Key<Integer> RESTART_TIMEOUT_SECONDS = PreferencesKeys.intKey("firebase_sessions_restart_timeout");
    public static final Preferences.Key<Integer> CACHE_DURATION_SECONDS = PreferencesKeys.intKey("firebase_sessions_cache_duration");
    public static final Preferences.Key<Long> CACHE_UPDATED_TIME = PreferencesKeys.longKey("firebase_sessions_cache_updated_time");

    public final DataStore<Preferences> dataStore;
    public SessionConfigs sessionConfigs;

    public PreferencesStore(DataStore<Preferences> dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Every setting is read back from prefs, so one that was just removed becomes null.
     */
    public static void update(PreferencesStore store, Preferences prefs) {
        store.sessionConfigs = new SessionConfigs(prefs.get(SESSIONS_ENABLED), prefs.get(SAMPLING_RATE), prefs.get(RESTART_TIMEOUT_SECONDS), prefs.get(CACHE_DURATION_SECONDS), prefs.get(CACHE_UPDATED_TIME));
    }

    /**
     * Suspending: sets key to value in the store (a null value removes it) and refreshes
     * sessionConfigs. A failed write is logged, not thrown. On resume the frame carries the state, so
     * key and value are then passed as null.
     */
    public Object execute(Preferences.Key key, Object value, Continuation continuation) {
        SessionContinuation frame;
        if (continuation instanceof SessionContinuation && (((SessionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SessionContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SessionContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        try {
            switch (frame.label) {
                case 0:
                    ResultKt.throwOnFailure(frame.state);
                    frame.label = 1;
                    if (PreferencesKt.edit(this.dataStore, new PasteLambda(value, key, this, null, 1), frame) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(frame.state);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
        } catch (Exception e) {
            // Only an IOException is swallowed; anything else propagates unchanged.
            if (!(e instanceof IOException)) {
                throw e;
            }
            Log.w("SettingsCache", "Failed to update cache config value: " + e);
        }
        return Unit.INSTANCE;
    }
}
