/*
 * Registers the open conversation in the shared NotificationState and starts background jobs. It
 * then suspends collecting the message flow until cancelled, undoing the registration afterwards.
 * A top-level conversation, one with a null threadRoot, also clears its posted notification and
 * gets three extra jobs. animateDots cycles the subtitle's loading dots every 400 ms.
 */
package chat

import androidx.core.app.NotificationManagerCompat
import app.velvilin.lite.ui.thread.ThreadActivity
import app.network.LazyProvider
import app.sessions.NotificationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ThreadActivity.loadThread(applicationContext: CoroutineScope) {
    NotificationState.activeConversationId = conversationId
    NotificationState.notifier = repo.messagesFlow
    NotificationState.typingTracker = if (threadRoot == null) viewModel else null
    NotificationState.repository = if (threadRoot == null) repo else null
    NotificationState.contactRepository = ThreadActivityHandler(this, 19)

    if (threadRoot == null) {
        NotificationManagerCompat.from(this).cancel("conv-$conversationId", 0)
    }
    // These jobs belong to the passed scope, so they run alongside the collection and are not
    // stopped by the finally block.
    applicationContext.launch(block = ThreadActivityJob(this, null, 8))
    applicationContext.launch(block = ThreadActivityJob(this, null, 9))
    if (threadRoot == null) {
        applicationContext.launch(block = ThreadActivityJob(this, null, 10))
        applicationContext.launch(block = ThreadActivityJob(this, null, 11))
        applicationContext.launch(block = ThreadActivityJob(this, null, 12))
    }

    try {
        repo.messagesFlow.collect(LazyProvider(3) as () -> Boolean)
    } finally {
        // Only clear the registration if it still belongs to this conversation
        if (NotificationState.activeConversationId == conversationId) {
            NotificationState.activeConversationId = null
            NotificationState.notifier = null
            NotificationState.typingTracker = null
            NotificationState.repository = null
            NotificationState.contactRepository = null
        }
        // Video players are released on every exit, whether or not the registration was cleared.
        TextureVideoPlayers.releaseAll()
    }
}

internal suspend fun ThreadActivity.animateDots(members: List<Long?>) {
    dotIndex = 0
    updateSubtitle()
    if (members.isEmpty()) return
    delay(400)
    while (true) {
        // If loadingDots held three entries, the index would run 0, 1, 2, 0 and so on until the
        // coroutine is cancelled. An empty member list stops after the first update.
        dotIndex = (dotIndex + 1) % ThreadActivity.loadingDots.size
        updateSubtitle()
        delay(400)
    }
}
