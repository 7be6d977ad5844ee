package app.account

import kotlinx.coroutines.channels.Channel

// Runs `block` once per wake signal. On the first pass of a collect the run is skipped
// when an earlier collect already got past a run and `check` holds.
class ChannelCollector(private val block: suspend () -> Unit) {

    /**
     * Conflated, so several wake calls before the next receive collapse into one pending signal
     * and one extra run.
     */
    private val channel = Channel<Unit>(Channel.CONFLATED)

    @Volatile
    var resumed = false

    @Volatile
    var running = false

    fun wake() {
        channel.trySend(Unit)
    }

    suspend fun collect(check: () -> Boolean) {
        var first = true
        while (true) {
            if (first && resumed && check()) {
                // Nothing to do until the next signal.
            } else {
                running = true
                try {
                    block()
                } finally {
                    // Cleared even when block throws; the exception still ends collect.
                    running = false
                }
            }
            // Set even when the first run is skipped, so later collects may skip as well.
            resumed = true
            channel.receive()
            // Drop any further signals that are already pending.
            while (channel.tryReceive().isSuccess) {
            }
            first = false
        }
    }
}
