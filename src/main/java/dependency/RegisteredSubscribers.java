package dependency;

import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * The SDKs registered with firebase-sessions (Crashlytics and the like). The library keeps this
 * lookup internal, but its JVM name is public: Kotlin code outside the library suspends on it
 * through here, the way MutexContinuation resumes it.
 */
public final class RegisteredSubscribers {
    private RegisteredSubscribers() {
    }

    public static Object get(Continuation<? super Map<SessionSubscriber.Name, ? extends SessionSubscriber>> continuation) {
        return FirebaseSessionsDependencies.INSTANCE.getRegisteredSubscribers$com_google_firebase_firebase_sessions(continuation);
    }
}
