package chat

import app.factory.ServiceLocator
import app.velvilin.lite.ui.thread.ThreadActivity
import kotlin.coroutines.Continuation

/** Adds [text] as a new option to poll [pollId]; the poll's message is then shown as updated. */
class SendTextTask(
    private val activity: ThreadActivity,
    private val pollId: Long,
    private val text: String,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val message = ServiceLocator.getBridge().addPollOption(pollId, text)
        activity.repo.updateMessage(message)
    }
}
