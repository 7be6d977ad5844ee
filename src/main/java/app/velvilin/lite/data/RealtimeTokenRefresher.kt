package app.velvilin.lite.data

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonPrimitive
import app.network.ApiException
import okhttp3.WebSocket

// Waits until 20 seconds before the realtime token expires (at least 5
// seconds), fetches a fresh token and sends it over the socket as a refresh
// request. If the fetch fails, the current token is left in place.
internal class RealtimeTokenRefresher(
    private val delaySeconds: Int,
    private val holder: app.velvilin.lite.data.RealtimeSocket2,
    private val socketHolder: Ref.ObjectRef<WebSocket>,
    private val requestIds: Ref.IntRef,
) {
    internal suspend fun refreshToken() {
        // Fires 20 s before expiry, never sooner than 5 s: delaySeconds 60 waits 40 000 ms,
        // delaySeconds 10 waits 5 000 ms.
        val millis = (maxOf(delaySeconds - 20, 5)) * 1000L
        delay(millis)
        // Only ApiException and IllegalArgumentException are turned into null; any other exception
        // escapes.
        val fresh = try {
            holder.api.getTyped("realtime", RealtimeAnswer.serializer() as KSerializer<RealtimeAnswer>).token
        } catch (_: ApiException) {
            // Keep the current token
            null
        } catch (_: IllegalArgumentException) {
            null
        }
        if (fresh != null) {
            // The request id is post-incremented so each refresh gets its own id; JsonPrimitive
            // quotes and escapes the token.
            val socket = socketHolder.element
                ?: throw UninitializedPropertyAccessException("lateinit property socket has not been initialized")
            socket.send(
                """{"id":${requestIds.element++},"refresh":{"token":${JsonPrimitive(fresh)}}}""",
            )
        }
    }
}
