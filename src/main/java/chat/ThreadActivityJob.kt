/*
 * Dispatches one of several suspend actions for a ThreadActivity, chosen by the caseIndex fixed at
 * construction. Each instance is a one-argument suspend function, so it can be passed directly to
 * flow collectors or lifecycle helpers; no branch reads the argument. Some branches make a single
 * repository or view-model call, while others collect repository or store flows into
 * ThreadUpdateHandler. Branch 10 collects typing updates into a new instance with index 16, which
 * runs the typing-expiry loop in the else branch.
 */
package chat

import androidx.lifecycle.whenStarted
import app.velvilin.lite.ui.thread.ThreadActivity
import app.factory.ServiceLocator
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ThreadActivityJob(private val activity: ThreadActivity, private val caseIndex: Int) : suspend (Any?) -> Unit {
    /**
     * Accepts a continuation for a matching signature but keeps only activity and caseIndex.
     */
    constructor(activity: ThreadActivity, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(activity, caseIndex)

    override suspend fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> {
                activity.refreshCommentCount(true)
                return
            }
            1 -> {
                activity.viewModel.loadTypingState()
                return
            }
            2 -> {
                val messageRepository = activity.repo
                messageRepository.loadOlderMessages()
                return
            }
            3 -> {
                val messageRepository = activity.repo
                messageRepository.refreshMessages()
                return
            }
            4 -> {
                val messageRepository = activity.repo
                messageRepository.refreshMessages()
                return
            }
            5 -> {
                val messageRepository = activity.repo
                val initial = messageRepository.initialMessagesState
                val conversation = messageRepository.conversationStateCopy
                // combine emits only after both flows have emitted once, then again whenever
                // either one changes.
                val combined = combine(initial, conversation) { state, conv -> Pair(state, conv) }
                combined.collect(ThreadUpdateHandler(activity, 0))
                return
            }
            6 -> {
                val storedMessages = ServiceLocator.getChatStore().state
                storedMessages.collect(ThreadUpdateHandler(activity, 1))
            }
            7 -> {
                val messageRepository = activity.repo
                val threadRoomState = messageRepository.threadRoomState
                threadRoomState.collect(ThreadUpdateHandler(activity, 2))
            }
            8 -> {
                val messageRepository = activity.repo
                val isPublic = ServiceLocator.getSocket().connected
                val now = System.currentTimeMillis()
                // Refetch the conversation when it is missing or older than the refresh interval
                if (messageRepository.fetchJob == null) {
                    val conversation = messageRepository.conversationState.value
                    // The age limit is 300000 ms when isPublic is true and 45000 ms otherwise. For
                    // example, with lastSyncedAt 60000 ms in the past, a true isPublic skips the
                    // fetch while a false one triggers it. A null conversation or a null large
                    // also refetches.
                    if (conversation == null || conversation.large == null ||
                        now - messageRepository.lastSyncedAt > (if (isPublic) 300000L else 45000L)
                    ) {
                        activity.repo.fetchConversation()
                    }
                }
                // Pinned messages load only when there is no thread root and the copied
                // conversation state has a non-null pinnedCount.
                if (activity.threadRoot == null) {
                    val messages = activity.repo.conversationStateCopy.value
                    if (messages?.pinnedCount != null) {
                        activity.repo.loadPinnedMessages()
                    }
                }
                // Runs on every pass of this branch, whether or not a fetch started, with false
                // where branch 0 passes true.
                activity.refreshCommentCount(false)
                return
            }
            9 -> {
                activity.observeThread()
                return
            }
            10 -> {
                val typingFlow = activity.viewModel.typingFlow
                // collectLatest cancels the running expiry loop whenever typingFlow emits, so the
                // loop restarts against the newest expiries.
                typingFlow.collectLatest(ThreadActivityJob(activity, 16))
                return
            }
            11 -> {
                val typingFlow = activity.viewModel.typingFlow
                typingFlow.collectLatest(ThreadActivityJobFn(activity, 1))
                return
            }
            12 -> {
                try {
                    val messageRepository = activity.repo
                    val conversationStateCopy = messageRepository.conversationStateCopy
                    // Maps each conversation to whether large is true, with null counting as
                    // false, so only changes of that flag reach the handler.
                    conversationStateCopy
                        .map { it?.large == true }
                        .distinctUntilChanged()
                        .collect(ThreadUpdateHandler(activity, 3))
                } finally {
                    // Runs when collection ends or is cancelled, so the socket call for this
                    // conversationId happens whenever this collector stops.
                    ServiceLocator.getSocket().unsubscribeIfCurrent(activity.conversationId)
                }
            }
            13 -> {
                // whenStarted runs the block only while the activity's lifecycle is at least
                // STARTED and suspends it otherwise.
                activity.whenStarted(ThreadActivityJobFn(activity, 0))
                return
            }
            14 -> {
                activity.repo.loadPinnedMessages()
                // Checked after loadPinnedMessages returns, so the menu opens only if pinnedLoaded
                // is set at that point.
                if (activity.repo.initialMessagesState.value.pinnedLoaded) {
                    activity.showMessageMenu()
                }
                return
            }
            15 -> {
                val messageRepository = activity.repo
                messageRepository.loadPinnedMessages()
                return
            }
            else -> {
                // Drop expired entries, then wait until the next one expires
                while (true) {
                    val tracker = activity.viewModel
                    // The lock on the tracker makes the scan and the removal one step for code
                    // that also synchronizes on it. The block yields the wait until the next
                    // expiry, or null when no entries remain.
                    val runExpiry: Long? = synchronized(tracker) {
                        val now = tracker.clock()
                        val removed = tracker.expiryByUser.values.removeAll { it <= now }
                        if (removed) {
                            tracker.publishTypers()
                        }
                        val next = tracker.expiryByUser.values.minOrNull()
                        if (next != null) {
                            // Example: with now at 1000 and expiries 900 and 1600, the entry at
                            // 900 is removed and publishTypers runs. Next is 1600, remaining is
                            // 600, and the loop sleeps 650 ms. A negative remaining is clamped to
                            // 0.
                            val remaining = next - now
                            if (remaining < 0L) 0L else remaining
                        } else {
                            null
                        }
                    }
                    if (runExpiry == null) {
                        // An empty map ends the loop, and a new loop starts only when this job is
                        // invoked again.
                        break
                    }
                    // The extra 50 ms makes the next pass run after the expiry time, so that entry
                    // meets it <= now and is removed.
                    delay(runExpiry + 50)
                }
                return
            }
        }
    }
}
