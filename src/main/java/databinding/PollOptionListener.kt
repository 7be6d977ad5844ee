package databinding

import app.velvilin.lite.api.Message
import bindings.PollBinding

/**
 * The poll callbacks of the thread's rows: the options a user votes for, whether the user may manage
 * a poll (its author or a manager), removing an option (removeOption's listener gets the message and
 * the option id) and closing the poll.
 */
class PollOptionListener(
    private val vote: (Message, List<*>) -> Any?,
    val canManage: (Message) -> Boolean,
    val removeOption: PollBinding,
    val close: (Message) -> Any?,
) {
    fun onVote(message: Message, optionIds: List<*>) {
        vote(message, optionIds)
    }
}
