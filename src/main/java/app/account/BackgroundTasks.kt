package app.account

import app.factory.ServiceLocator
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
        else -> syncAfterStart(socket)
    }

    /** The sync started beside the connection when the first screen comes up: the chat list catches up on what changed meanwhile. */
    suspend fun syncAfterStart(socket: RealtimeSocket2) {
        ServiceLocator.getChatStore().syncConversations()
        socket.syncCompleted = true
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
