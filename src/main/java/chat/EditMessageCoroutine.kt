/*
 * Saves an edit to an existing message through the activity's repository. It can be called
 * directly as a suspend call or wrapped as a no-argument suspend lambda that forwards its stored
 * arguments unchanged.
 */
package chat

import app.velvilin.lite.api.Message
import app.velvilin.lite.ui.thread.ThreadActivity
import app.account.MessageEdit
import app.velvilin.lite.api.InlineSticker

suspend fun ThreadActivity.saveMessageEdit(
    msg: Message,
    text: String,
    mentionIds: List<Long>,
    inlineStickers: List<InlineSticker>,
    linkEdit: MessageEdit
) {
    // Only the message id comes from msg; the new text, mentions, stickers and link edit all come
    // from the arguments.
    repo.editMessage(msg.messageId, text, mentionIds, inlineStickers, linkEdit)
}

/** Suspend-lambda form of [saveMessageEdit] for ThreadActivity.runAction. */
class EditMessageCoroutine(
    private val activity: ThreadActivity,
    private val message: Message,
    private val text: String,
    private val mentionIds: List<Long>,
    private val inlineStickers: List<InlineSticker>,
    private val linkEdit: MessageEdit,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = activity.saveMessageEdit(message, text, mentionIds, inlineStickers, linkEdit)
}
