package chat

import app.velvilin.lite.api.Message
import app.velvilin.lite.ui.thread.ThreadActivity
import kotlin.coroutines.Continuation

/** Removes the option [index] (its id) from the poll of [message]; the answer replaces the message. */
class ReactAction(
    private val activity: ThreadActivity,
    private val message: Message,
    private val index: Int,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.pollVote(message, index)
    }
}
