/*
 * Holds two suspend helpers for the realtime socket and scheduled messages. refresh waits, fetches
 * a new realtime token and sends a sub_refresh message for the channel. runScheduledAction loads a
 * scheduled message, runs the thread handler, and shows an ApiException as a toast.
 */
package app.account

import androidx.appcompat.app.AppCompatActivity
import common.Dialogs
import app.factory.ServiceLocator
import app.velvilin.lite.api.Scheduled
import app.velvilin.lite.data.RealtimeSocket2
import app.network.ApiException
import chat.ThreadActionHandler
import app.util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.WebSocket

internal object RefreshSubscriptionJob {

    suspend fun refresh(attempt: Int, socket: RealtimeSocket2, userId: Int, webSocket: WebSocket, channel: String) {
        // The wait is at least 5 s: attempt 22 gives 5 s and attempt 30 gives 10 s.
        delay((attempt - 20).coerceAtLeast(5) * 1000L)

        val token = socket.fetchRoomRealtime(userId)?.token
        // The token is fetched outside the lock; inside it, the send is skipped if the user,
        // socket or channel changed during the wait.
        synchronized(socket.lock) {
            val ws = socket.webSocket
            if (token == null || socket.userId != userId || ws !== webSocket || socket.channel != channel) {
                return
            }

            // The id is taken and recorded as pendingId under the lock, so concurrent sends cannot
            // reuse it.
            val id = socket.nextId
            socket.nextId = id + 1
            socket.pendingId = id
            // JsonPrimitive writes channel and token as quoted, escaped JSON strings.
            webSocket.send(
                """{"id":$id,"sub_refresh":{"channel":${JsonPrimitive(channel)},"token":${JsonPrimitive(token)}}}"""
            )
        }
    }

    suspend fun runScheduledAction(
        scheduled: List<Scheduled>,
        index: Int,
        intervalMs: String,
        timeout: ThreadActionHandler,
        interval: AppCompatActivity
    ) {
        try {
            val entry = scheduled[index]
            ServiceLocator.getLocalStore().getScheduledMessage(entry.id, intervalMs)
            // The handler runs only if the lookup did not throw.
            timeout.invoke()
        } catch (e: ApiException) {
            Dialogs.showToast(interval, ViewUtils.errorMessage(interval, e))
        }
    }

}
