package app.sessions

import app.account.SessionManager
import app.factory.ProviderFactory
import app.network.ApiClient
import app.network.ApiException
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import stats.StatsTracker
import storage.KeyValueStorage

/**
 * Registers this device's push token with the server for the signed-in account, and removes it
 * again at sign-out. The registered token is kept in [storage], so the same token is sent once.
 */
class PushRegistrar(
    private val api: ApiClient,
    @JvmField val session: SessionManager,
    @JvmField val enabled: StatsTracker,
    private val storage: KeyValueStorage,
    private val deviceId: ProviderFactory<*>,
) {
    /** Asks Firebase for the current token and registers it, while signed in with notifications allowed. */
    suspend fun fetchAndRegisterToken() {
        if (!session.isLoggedIn() || !enabled.invoke()) return
        // Without Play services, a network or a Firebase set-up there is no token (getInstance or the task throws): the
        // next start asks again, and the failure must not end the start in a crash.
        val token = try { FirebaseMessaging.getInstance().token.await() } catch (e: Exception) { return }
        registerToken(token)
    }

    suspend fun registerToken(token: String) {
        if (storage.get("token") == token) return
        try {
            api.post("devices", buildJsonObject {
                put("token", token)
                put("platform", "android")
                put("deviceId", deviceId.create()?.toString())
            })
            storage.put("token", token)
        } catch (e: ApiException) {
            // Retried with the next token or the next start.
        }
    }

    suspend fun unregisterToken() {
        val token = storage.get("token") ?: return
        storage.put("token", null)
        try {
            api.delete("devices/$token")
        } catch (e: ApiException) {
        }
    }
}
