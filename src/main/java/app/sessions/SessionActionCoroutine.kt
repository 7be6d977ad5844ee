package app.sessions

import android.os.Build
import android.util.Log
import app.network.ApiException
import app.factory.ServiceLocator
import com.google.firebase.sessions.api.SessionSubscriber
import dependency.RegisteredSubscribers
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// Runs one of four session-related actions with the given value, chosen by kind.
suspend fun sessionAction(kind: Int, value: String) {
    when (kind) {
        0 -> {
            val r = ServiceLocator.reserveLazy.value
            val session = r.session
            val enabled = r.enabled
            // Registers only while the session is active and the flag is set. Otherwise the value
            // is ignored.
            if (session.isLoggedIn() && enabled.invoke()) {
                r.registerToken(value)
            }
        }
        1 -> {
            try {
                // Fields are capped before sending: the body at 3000 characters including the
                // "crash" prefix, the user agent at 300, the version at 24.
                ServiceLocator.getWorker().post(
                    "bug-reports",
                    JsonObject(
                        mapOf(
                            "body" to JsonPrimitive("crash\n$value".take(3000)),
                            "userAgent" to JsonPrimitive("lite android ${Build.VERSION.SDK_INT} ${Build.MODEL}".take(300)),
                            "appVersion" to JsonPrimitive("lite-3.9.1".take(24)),
                        )
                    ),
                )
            } catch (e: ApiException) {
                // a failed report is dropped
            }
        }
        2 -> {
            // Firebase sessions' lifecycle client telling each registered SDK of a new session;
            // R8 had inlined Crashlytics' handler here, which is the subscriber's own call now.
            // With no subscribers, nothing is logged or written.
            val subscribers = suspendCoroutineUninterceptedOrReturn<Map<SessionSubscriber.Name, SessionSubscriber>> {
                RegisteredSubscribers.get(it)
            }
            for (subscriber in subscribers.values) {
                subscriber.onSessionChanged(SessionSubscriber.SessionDetails(value))
                Log.d(
                    "SessionLifecycleClient",
                    "Notified ${subscriber.sessionSubscriberName} of new session $value",
                )
            }
        }
        else -> {
            try {
                // "system" is sent as "light". Every other value is sent unchanged.
                val theme = if (value == "system") "light" else value
                ServiceLocator.getCache().updateProfile(mapOf("theme" to theme))
            } catch (e: ApiException) {
                // a failed update is dropped
            }
        }
    }
}
