package app.account

import app.velvilin.lite.data.RealtimeSocket2
import app.velvilin.lite.data.RoomAnswer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.WebSocket

/**
 * Waits [delayMillis] (when positive), resolves the room channel and token for
 * [conversationId], and sends a subscribe frame on [webSocket] if the socket is
 * still on that conversation and that connection.
 */
internal fun roomSubscription(
    delayMillis: Long,
    socket: RealtimeSocket2,
    conversationId: Int,
    webSocket: WebSocket,
): suspend CoroutineScope.() -> Unit = {
    if (delayMillis > 0L) {
        delay(delayMillis)
    }
    val answer: RoomAnswer? = socket.fetchRoomRealtime(conversationId)
    val channel = answer?.channel
    val token = answer?.token
    synchronized(socket.lock) {
        // Skip stale answers: the socket may have moved to another conversation or connection.
        if (channel != null && token != null &&
            socket.userId == conversationId && socket.webSocket === webSocket
        ) {
            socket.channel = channel
            // The id is incremented under the lock, so each frame gets a distinct id;
            // subscribeCommandId records which reply answers this subscribe.
            val commandId = socket.nextId++
            socket.subscribeId = commandId
            // JsonPrimitive renders channel and token as quoted, escaped JSON strings, so quotes
            // inside them cannot break the frame.
            val frame = "{\"id\":" + commandId + ",\"subscribe\":{\"channel\":" + JsonPrimitive(channel) +
                ",\"token\":" + JsonPrimitive(token) + "}}"
            webSocket.send(frame)
        }
    }
}
