package chat

import app.velvilin.lite.api.Message
import app.velvilin.lite.ui.thread.ThreadActivity
import kotlin.coroutines.Continuation

/**
 * Reacts to [message] with quick reaction number [index] of the picker's list; the same reaction
 * again takes it back.
 */
class ReactAction(
    private val activity: ThreadActivity,
    private val message: Message,
    private val index: Int,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.repo.react(message.messageId, EmojiPicker.emojis[index] as String)
    }
}
