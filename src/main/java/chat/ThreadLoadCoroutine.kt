/*
 * Runs the thread screen's background loads. A delayed message search fills the list or the empty
 * text, and a delayed user search caches mention candidates and refreshes the popup. A third load
 * performs a thread action. The wrapper class picks one by its kind field and ignores its invoke
 * argument.
 */
package chat

import actions.ThreadActions
import app.velvilin.lite.R
import app.velvilin.lite.ui.thread.ThreadActivity
import app.factory.ServiceLocator
import app.network.ApiException
import views.ViewUtils

suspend fun ThreadActivity.loadMessages(threadId: String) {
    val list = try {
        // delay can be cancelled, so cancelling the job during the wait stops it before any
        // request is made.
        kotlinx.coroutines.delay(350)
        repo.searchMessages(threadId)
    } catch (e: ApiException) {
        b.emptyText.visibility = android.view.View.VISIBLE
        b.emptyText.text = ViewUtils.errorMessage(this, e)
        // On failure the error text replaces the empty text, and the message list keeps its
        // previous visibility.
        return
    }
    b.messageList.visibility = if (list.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    b.emptyText.visibility = if (list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    b.emptyText.text = getString(R.string.thread_no_messages_yet)
    b.messageList.adapter = MessageAdapter(this, list, threadId)
}

suspend fun ThreadActivity.searchAndStoreMentions(q: String) {
    val list = try {
        kotlinx.coroutines.delay(250)
        // The query is sent with an @ prefix, so "ann" searches "@ann"; on failure the result is
        // dropped silently and the old cache stays.
        ServiceLocator.getRepo().searchUsers("@$q") as List<app.velvilin.lite.api.Peer>
    } catch (e: ApiException) {
        return
    }
    cachedMentions = list
    lastMentionQuery = q
    // The popup refreshes only if the current token text still contains q: token "anna" with q
    // "ann" refreshes, and token "an" does not.
    if (mentionToken?.second?.contains(q) == true) {
        updateMentionPopup()
    }
}

suspend fun ThreadActivity.runThreadAction(threadId: String) {
    ThreadActions.perform(this, threadId, threadId)
}

/**
 * Suspend-lambda form of this file's thread loads, launched on the screen's scope: kind 0 searches
 * the messages ([loadMessages]), kind 1 looks up mention candidates ([searchAndStoreMentions]), any
 * other kind opens the thread link ([runThreadAction]).
 */
class ThreadLoadCoroutine(
    private val activity: ThreadActivity,
    private val argument: String,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = when (kind) {
        0 -> activity.loadMessages(argument)
        1 -> activity.searchAndStoreMentions(argument)
        else -> activity.runThreadAction(argument)
    }
}
