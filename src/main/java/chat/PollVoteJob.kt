/*
 * Votes for one poll option through the bridge and puts the returned message in the repository;
 * message.poll must be non-null.
 */
package chat

import app.factory.ServiceLocator
import app.velvilin.lite.api.Message
import app.velvilin.lite.ui.thread.ThreadActivity

internal suspend fun ThreadActivity.pollVote(
    message: Message,
    optionIndex: Int,
) {
    val msgs = repo
    val result = ServiceLocator.getBridge().getPollOption(optionIndex, message.poll!!.id)
    msgs.replaceMessage(result)
}
