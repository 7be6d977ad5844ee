package app.sessions2

import android.content.Context
import android.os.Message
import android.os.Messenger
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.media.PasteLambda
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * Kept copies of the parts of firebase-sessions that its task bodies (merged by R8 into the app's
 * ActivityTaskContinuation and BackgroundTaskCoroutine) reach. In the library these parts are private or internal,
 * so the kept bodies work on these copies, which behave as the library's do.
 */

/** SettingsCache.updateConfigValue: stores [value] under [key] (null removes it) and rebuilds the session configs. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> PreferencesStore.updateConfigValue(key: Preferences.Key<T>, value: T?) {
    try {
        dataStore.edit(PasteLambda(value, key, this, null, 1) as suspend (MutablePreferences) -> Unit)
    } catch (e: IOException) {
        Log.w("SettingsCache", "Failed to update cache config value: $e")
    }
}

/** FirebaseSessionsDependencies.getRegisteredSubscribers, by subscriber name. */
suspend fun registeredSubscribers(): Map<*, *> =
    suspendCoroutineUninterceptedOrReturn { SessionsInternals.registeredSubscribers(it) }

/** SessionDatastoreImpl's context and its session data store, where updateSessionId writes. */
class SessionIdStore(@JvmField val context: Context) {
    companion object {
        private val Context.sessionsDataStore by preferencesDataStore(name = SessionsInternals.sessionsConfigName())

        @JvmStatic
        fun dataStore(context: Context): DataStore<Preferences> = context.sessionsDataStore
    }
}

/**
 * SessionLifecycleClient's link to the SessionLifecycleService: the bound messenger and the messages waiting while
 * none is bound.
 */
class LifecycleClient {
    /** The bound service, null while unbound. */
    @JvmField var service: Messenger? = null

    /** Messages waiting for the service, at most 20. */
    @JvmField val queuedMessages = LinkedBlockingDeque<Message>(20)

    /** Keeps [message] for the service; with the queue full it is dropped. */
    fun queueMessage(message: Message) {
        if (queuedMessages.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message ${message.what}. Queue size ${queuedMessages.size}")
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message ${message.what}. Dropping.")
        }
    }

    companion object {
        /** The newest message in [messages] with code [what], or null. */
        @JvmStatic
        fun latestByCode(messages: List<Message>, what: Int): Message? =
            messages.filter { it.what == what }.maxByOrNull { it.getWhen() }
    }
}
