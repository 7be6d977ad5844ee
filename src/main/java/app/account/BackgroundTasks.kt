package app.account

import app.velvilin.lite.data.RealtimeSocket2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The realtime socket's background jobs; [kind] picks the one run on [socket]. */
class BackgroundTasks(
    private val socket: RealtimeSocket2,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> drainEvents(socket)
        1 -> retryConnect(socket)
        2 -> reconnect(socket)
        else -> drainEventsAgain(socket)
    }

    suspend fun drainEvents(socket: RealtimeSocket2) {
        socket.eventChannel.tryReceive()
    }

    suspend fun retryConnect(socket: RealtimeSocket2) {
        // After 4 s, restarts only if still disconnected and hasToken is exactly true. A null
        // hasToken does not restart.
        delay(4000)
        if (!socket.connected && socket.hasToken == true) {
            socket.active = true
            socket.idProvider.create()
        }
    }

    suspend fun reconnect(socket: RealtimeSocket2) {
        socket.runReconnectLoop()
    }

    suspend fun drainEventsAgain(socket: RealtimeSocket2) {
        socket.eventChannel.tryReceive()
    }
}
