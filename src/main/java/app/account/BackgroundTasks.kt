package app.account

import app.velvilin.lite.data.RealtimeSocket2
import kotlinx.coroutines.delay

internal object BackgroundTasks {

    suspend fun drainEvents(socket: RealtimeSocket2) {
        socket.eventChannel.A()
    }

    suspend fun retryConnect(socket: RealtimeSocket2) {
        // After 4 s, restarts only if still disconnected and hasToken is exactly true. A null
        // hasToken does not restart.
        delay(4000)
        if (!socket.connected && socket.hasToken == true) {
            socket.active = true
            socket.idProvider.start()
        }
    }

    suspend fun reconnect(socket: RealtimeSocket2) {
        socket.runReconnectLoop()
    }

    suspend fun drainEventsAgain(socket: RealtimeSocket2) {
        socket.eventChannel.A()
    }
}
