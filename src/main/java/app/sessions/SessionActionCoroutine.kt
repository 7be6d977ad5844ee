package app.sessions

import android.os.Build
import android.util.Log
import app.network.ApiException
import app.factory.ServiceLocator
import app.crashreports.SessionIdCache
import app.sessiontracking.SessionChange
import dependency.SessionSource
import dependency.SessionStore
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.Objects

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
            // With no subscribers, nothing is logged or written.
            for (sessionInfo in SessionStore.subscribers().values) {
                val change = SessionChange(value)
                val message = "App Quality Sessions session changed: $change"
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null)
                }
                val cache = sessionInfo.sessionIds
                // Locking the cache keeps the compare and write together. A repeated session ID
                // causes no write.
                synchronized(cache) {
                    if (!Objects.equals(cache.currentSessionId, value)) {
                        SessionIdCache.write(cache.root, cache.name, value)
                        cache.currentSessionId = value
                    }
                }
                Log.d(
                    "SessionLifecycleClient",
                    "Notified ${SessionSource.CRASHLYTICS} of new session $value",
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
