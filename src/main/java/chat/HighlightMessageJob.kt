/*
 * Jumps the thread screen to a message and runs the view-once countdown, each as a suspending
 * extension on its activity. highlightMessage first pages older history into the repository until
 * the message is present, showing the progress bar meanwhile. It then scrolls to the message,
 * flags it in the adapter, and clears the flag after a pause. runCountdown marks the message
 * viewed, then ticks the activity's secondsLeft field down once per second in the title before
 * finishing the activity.
 */
package chat

import android.view.View
import app.account.ThreadState
import app.factory.ServiceLocator
import app.velvilin.lite.R
import app.velvilin.lite.ui.base.showToast
import app.velvilin.lite.ui.thread.ThreadActivity
import app.velvilin.lite.ui.thread.ViewOnceActivity
import app.velvilin.lite.ui.util.formatString
import app.network.ApiException
import kotlinx.coroutines.delay

internal suspend fun ThreadActivity.highlightMessage(messageId: Long) {
    val msgs = repo
    if (!msgs.hasMessage(messageId)) {
        b.progress.visibility = View.VISIBLE
        try {
            // Page in older history until the message is loaded, at most 40 pages.
            var attempts = 0
            // Conditions short-circuit in order, so the counter only advances when another page is
            // actually requested.
            while (!msgs.hasMessage(messageId) &&
                (msgs.initialMessagesState.value as ThreadState).hasMoreHistory &&
                attempts++ < 40
            ) {
                msgs.loadOlderMessages()
                delay(30)
            }
        } finally {
            b.progress.visibility = View.GONE
        }
    }
    if (msgs.hasMessage(messageId)) {
        delay(60)
        val idx = adapter.positionOf(messageId)
        // A negative position means the adapter does not show it; this returns quietly with no
        // toast.
        if (idx < 0) {
            return
        }
        // Places the row a third of the way down, e.g. 400 px from the top when the list is 1200
        // px tall.
        layoutManager.scrollToPositionWithOffset(idx, (b.recycler.height / 3))
        adapter.highlightedId = messageId
        adapter.notifyItemRangeChanged(idx, 1, null)
        delay(1600)
        adapter.highlightedId = null
        // Looked up again because the list may have changed during the 1.6 s pause; if the row is
        // gone, only the flag is cleared.
        val newIdx = adapter.positionOf(messageId)
        if (newIdx >= 0) {
            adapter.notifyItemRangeChanged(newIdx, 1, null)
        }
    } else {
        showToast(this, getString(R.string.message_not_found))
    }
}

internal suspend fun ViewOnceActivity.runCountdown(
    messageId: Long,
    initialDuration: Int,
) {
    // An ApiException here is ignored so the countdown still runs.
    try {
        ServiceLocator.getLocalStore().markMessageViewed(messageId)
    } catch (_: ApiException) {
    }
    // Zero or negative means nothing to show; the title changes but the activity stays open.
    if (initialDuration <= 0) {
        setTitle(getString(R.string.message_already_viewed))
        return
    }
    secondsLeft = initialDuration
    // With 3 the title shows 3, 2, 1, one second apart, and the activity finishes after about 3 s.
    while (secondsLeft > 0) {
        setTitle(
            formatString(
                this,
                R.string.view_once_seconds,
                Pair(
                    "count",
                    secondsLeft,
                ),
            ),
        )
        delay(1000)
        secondsLeft--
    }
    finish()
}

/** Suspend-lambda form of [runCountdown], launched by ViewOnceActivity. */
class HighlightMessageJob(
    private val messageId: Long,
    private val seconds: Int,
    private val activity: ViewOnceActivity,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = activity.runCountdown(messageId, seconds)
}
