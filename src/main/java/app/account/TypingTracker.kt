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
     * Fetch the currently-typing peers from the server and merge them into the
     * local set.
     */
    suspend fun loadTypingState() {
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
    }
}
