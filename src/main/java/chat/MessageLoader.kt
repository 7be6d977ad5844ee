/*
 * Asks the bridge to add an option to a poll message, then swaps the returned message into the
 * activity's repository.
 */
package chat

import app.velvilin.lite.ui.thread.ThreadActivity
import app.factory.ServiceLocator

suspend fun loadMessage(
    activity: ThreadActivity,
    messageId: Long,
    option: String,
) {
    val repo = activity.repo
    repo.replaceMessage(ServiceLocator.getBridge().addPollOption(messageId, option))
}
