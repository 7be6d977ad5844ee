package app.account

import app.velvilin.lite.data.FetchTypingState
import app.network.ApiException
import kotlinx.coroutines.flow.MutableStateFlow

class TypingTracker(
    private val repository: FetchTypingState
) {

    val clock: () -> Long = { System.currentTimeMillis() }
    @JvmField val expiryByUser = linkedMapOf<Int, Long>()
    private var isFetching = false
    private var lastTypingSent: Long? = null

    val typingFlow = MutableStateFlow<List<Int>>(emptyList())

    @Synchronized
    fun recordTyping(userId: Int) {
        // Each call pushes this user's expiry to now plus 7 seconds; the linked map keeps
        // first-insertion order, so re-recording does not reorder typers.
        expiryByUser[userId] = clock() + TYPING_TIMEOUT_MS
        publishTypers()
    }

    fun publishTypers() {
        typingFlow.value = expiryByUser.keys.toList()
    }

    /**
     * Announce own typing and fetch the currently-typing peers from the server, merging them into
     * the local set; at most once in SEND_INTERVAL_MS, and not while a call is running.
     */
    suspend fun loadTypingState() {
        val now = clock()
        if (isFetching || lastTypingSent.let { it != null && now - it < SEND_INTERVAL_MS }) return
        lastTypingSent = now
        // Reset in finally so a failed fetch never leaves the flag set.
        isFetching = true
        try {
            val state = repository.fetch()
            for (user in state.typing) {
                recordTyping(user.toInt())
            }
        } catch (_: ApiException) {
        } catch (_: IllegalArgumentException) {
        } finally {
            isFetching = false
        }
    }

    companion object {
        private const val TYPING_TIMEOUT_MS = 7_000L
        private const val SEND_INTERVAL_MS = 3_000L
    }
}
