/*
 * Sends a message from the thread screen, either as plain text with mentions and inline stickers
 * or as a single staged GIF, video or image. It then updates the scheduled-message count. Media is
 * prepared on the IO dispatcher before the repository send call, and each branch calls
 * consumeReplyId before its repository call. SendMessageTask wraps the same call as a no-argument
 * suspend lambda so the activity can run it later.
 */
package chat

import app.velvilin.lite.R
import app.velvilin.lite.api.InlineSticker
import app.velvilin.lite.ui.thread.ThreadActivity
import app.factory.ServiceLocator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.media.BackgroundTaskCoroutine
import app.media.VideoPrepareTask
import common.Dialogs
import W0.TranscodeProgress
import W4.StickerJsonMapper
import app.media.MediaItem

internal suspend fun ThreadActivity.sendMessageTask(
    selectedAccount: StagedMedia?,
    text: String,
    sendAt: String?,
    activity: List<Number>?,
    inlineStickers: List<InlineSticker>,
    loginText: Boolean,
) {
    // An empty text becomes a null caption for the media sends; the text branch sends the trimmed
    // text instead.
    val body = text.ifEmpty { null }
    if (selectedAccount == null) {
        val replyId = consumeReplyId()
        val id = MentionParser.findMentionedIds(text, activity)
        val pending = isPending
        val trimmed = text.trim()
        // Sticker offsets refer to the untrimmed text
        var start = text.indexOf(trimmed)
        if (start < 0) {
            start = 0
        }
        val json = buildJsonObject {
            put("body", trimmed)
            put("sendAt", sendAt)
            if (id.isNotEmpty()) {
                // Mention ids are narrowed to Int, and the key is left out entirely when no
                // mention was found.
                put("mentionIds", JsonArray(id.map { JsonPrimitive(it.toInt()) }))
            }
            // Example: for "  hi :)" the trimmed text starts at 2, so a sticker at offset 5 moves
            // to 3 and, with length 2, still ends within the five trimmed characters. A sticker at
            // offset 0 would move to -2 and is dropped.
            val shifted = inlineStickers.map { it.copy(offset = it.offset - start) }
            val inRange = shifted.filter { it.offset >= 0 && it.offset + it.length <= trimmed.length }
            if (inRange.isNotEmpty()) {
                put("inlineStickers", StickerJsonMapper.toJson(inRange))
            }
        }
        repo.postMessage(json, replyId, pending)
    } else if (selectedAccount.gif) {
        val media = selectedAccount.uri
        val thumbnailer = ServiceLocator.auditLazy.value
        // consumeReplyId is reached only after this preparation returns, so an exception here
        // leaves it uncalled.
        val compress = withContext(Dispatchers.IO, BackgroundTaskCoroutine(media, thumbnailer, null, 0)) as MediaItem
        val replyId = consumeReplyId()
        repo.sendMedia("gif", compress.path, compress.title, compress.duration, body, sendAt, replyId, loginText)
    } else if (selectedAccount.video) {
        val media = selectedAccount.uri
        val thumbnailer = ServiceLocator.auditLazy.value
        val compress = withContext(Dispatchers.IO, VideoPrepareTask(media, thumbnailer, TranscodeProgress(1), null))
        val replyId = consumeReplyId()
        repo.sendMedia("video", compress.path, compress.title, compress.duration, body, sendAt, replyId, loginText)
    } else {
        val media = selectedAccount.uri
        // Images are uploaded rather than transcoded, and the returned width goes into the
        // argument where the other media branches pass a duration.
        val (path, width) = repo.uploadImage(media, photos)
        val replyId = consumeReplyId()
        repo.sendMedia("image", path, null, width, body, sendAt, replyId, loginText)
    }
    Dialogs.showToast(this, getString(R.string.scheduled_message_sent))
    // The count is bumped only when both the conversation flow and the conversation state carry a
    // scheduled count; for example, 2 becomes 3. The comment count is refreshed only when the flow
    // has no scheduled count.
    if (repo.conversationFlow.value?.scheduledCount != null) {
        val conversationState = repo.conversationState
        val conversation = conversationState.value
        if (conversation?.scheduledCount != null) {
            val count = conversation.scheduledCount + 1
            conversationState.value = conversation.copy(scheduledCount = count.coerceAtLeast(0))
            return
        }
        return
    }
    refreshCommentCount(false)
}

/** Suspend-lambda form of [sendMessageTask] (a scheduled send) for ThreadActivity.runAction. */
class SendMessageTask(
    private val media: StagedMedia?,
    private val activity: ThreadActivity,
    private val text: String,
    private val sendAt: String?,
    private val mentionCandidates: List<*>?,
    private val inlineStickers: List<InlineSticker>,
    private val silent: Boolean,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    /**
     * invoke forwards every stored field and passes silent as loginText. The cast only retypes the
     * list and checks no element.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke() =
        activity.sendMessageTask(media, text, sendAt, mentionCandidates as List<Number>?, inlineStickers, silent)
}
