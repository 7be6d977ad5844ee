package databinding

import app.velvilin.lite.api.Message

/** Receives the options a user votes for in a poll message. */
fun interface PollOptionListener {
    fun onVote(message: Message, optionIds: List<*>)
}
