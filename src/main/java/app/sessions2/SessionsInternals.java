package app.sessions2;

import com.google.firebase.sessions.SessionDataStoreConfigs;
import com.google.firebase.sessions.api.FirebaseSessionsDependencies;

import kotlin.coroutines.Continuation;

/**
 * The two firebase-sessions members the kept tasks read that are internal to the library's Kotlin module (public to
 * Java): the sessions data store's file name and the registered subscribers.
 */
public final class SessionsInternals {
    private SessionsInternals() {
    }

    /** SessionDataStoreConfigs.SESSIONS_CONFIG_NAME: the file of the data store holding the session id. */
    public static String sessionsConfigName() {
        return SessionDataStoreConfigs.INSTANCE.getSESSIONS_CONFIG_NAME();
    }

    /** FirebaseSessionsDependencies.getRegisteredSubscribers: suspends until every declared subscriber registered. */
    public static Object registeredSubscribers(Continuation continuation) {
        return FirebaseSessionsDependencies.INSTANCE.getRegisteredSubscribers$com_google_firebase_firebase_sessions(continuation);
    }
}
