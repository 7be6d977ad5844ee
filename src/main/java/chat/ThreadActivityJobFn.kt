package chat

import app.velvilin.lite.ui.thread.ThreadActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The two thread-screen bodies that ThreadActivityJob hands to lifecycle helpers: kind 0 keeps the
 * conversation registered as open while the screen is started (run by whenStarted with its scope),
 * any other kind animates the typing dots for each new list of typing members (run by collectLatest).
 */
class ThreadActivityJobFn(private val activity: ThreadActivity, private val kind: Int) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.loadThread(value as CoroutineScope)
            else -> activity.animateDots(value as List<Long?>)
        }
    }
}
