/*
 * Sends from the thread composer, either a moderation command or typed text. sendCommand builds a
 * JSON body from a Send result and posts it to the conversation's endpoint, then refreshes the
 * repository. sendText trims the text, realigns inline stickers and the link preview to it, and
 * queues a draft with a fresh local id before sending it. SendCommandJob wraps both behind one
 * invoke, picking the path by which constructor built it.
 */
package chat

import app.factory.ServiceLocator
import app.account.LinkInput
import app.account.PendingMessage
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.InlineSticker
import app.velvilin.lite.ui.thread.ThreadActivity
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal suspend fun ThreadActivity.sendCommand(
    conv: Conversation,
    result: CommandResult,
    targetUsername: String?,
    target_replyMessageId: Long?,
) {
    val convId = conv.id
    // The result must be a Send, or this cast throws.
    val send = result as Send
    val command = send.input.command
    // A username target wins: with username set and reply 5, only the username goes into the body.
    val msgId = if (targetUsername != null) null else target_replyMessageId
    val duration = send.input.duration

    // Null fields are omitted rather than sent as JSON null.
    val body = buildJsonObject {
        put("command", command)
        if (targetUsername != null) {
            put("username", targetUsername)
        }
        if (msgId != null) {
            put("messageId", msgId)
        }
        if (duration != null) {
            put("duration", duration)
        }
    }
    ServiceLocator.getNotifier().api.post("conversations/$convId/iron-help", body)
    repo.refreshMessages()
}

internal suspend fun ThreadActivity.sendText(
    text: String,
    mentionedMessageIds: List<Long>,
    enrichments: List<InlineSticker>,
    linkPreviewInput: LinkInput?,
) {
    val repo = this.repo
    // Called before the blank check, so it runs even when nothing is sent.
    val replyId = consumeReplyId()
    val isBurn = isPending
    val trimmed = text.trim()
    if (trimmed.isNotEmpty()) {
        // Rebase the inline stickers onto the trimmed text and drop those that no longer fit.
        val trimStart = text.indexOf(trimmed)
        val adjustedRes =
            enrichments.map { InlineSticker.withOffset(it, it.offset - trimStart) }

        // A sticker running into trailing whitespace is dropped: with trimmed length 2, offset 1
        // and length 3 end at 4 and fail.
        val safeEntities =
            adjustedRes.filter { it.offset >= 0 && it.offset + it.length <= trimmed.length }

        // The link preview is kept only while the text still contains its link.
        val effectiveLinkInput =
            linkPreviewInput
                ?.takeIf {
                    // Removes the first urlPattern match and compares case-insensitively; an empty
                    // remainder drops the preview.
                    val strippedUrl =
                        LinkInput.urlPattern.replaceFirst(it.url, "").lowercase()

                    strippedUrl.isNotEmpty() && trimmed.lowercase().contains(strippedUrl)
                }

        // The id is taken and then decremented, so drafts get distinct, falling ids: 1000, then
        // 999.
        val localId = repo.syncCutoffMillis

        repo.syncCutoffMillis--

        val draft =
            PendingMessage(
                localId = localId,
                text = trimmed,
                replyToMessageId = replyId,
                mentionedMessageIds = mentionedMessageIds,
                enrichments = safeEntities,
                isBurnOnRead = isBurn,
                linkPreviewInput = effectiveLinkInput,
            )

        // Added before sending so the draft is already in the repository while sendDraft runs.
        repo.addDraft(draft)

        repo.sendDraft(
            draft = draft,
            compressor = null,
        )
    }
}

/**
 * Suspend-lambda form of the composer sends. Built from a conversation it runs a moderation
 * command ([sendCommand], via runAction); built from the activity it sends the typed text
 * ([sendText], via loadAround).
 */
class SendCommandJob private constructor(
    private val activity: ThreadActivity,
    private val conversation: Conversation?,
    private val result: CommandResult?,
    private val target: String?,
    private val replyId: Long?,
    private val text: String?,
    private val mentionIds: List<Long>,
    private val inlineStickers: List<InlineSticker>,
    private val linkInput: LinkInput?,
) : suspend () -> Unit {
    constructor(conversation: Conversation, result: CommandResult, target: String?, replyId: Long?, activity: ThreadActivity, completion: kotlin.coroutines.Continuation<*>?) :
        this(activity, conversation, result, target, replyId, null, emptyList(), emptyList(), null)

    constructor(activity: ThreadActivity, text: String, mentionIds: List<Long>, inlineStickers: List<InlineSticker>, linkInput: LinkInput?, completion: kotlin.coroutines.Continuation<*>?) :
        this(activity, null, null, null, null, text, mentionIds, inlineStickers, linkInput)

    override suspend fun invoke() {
        // Only the conversation constructor sets both; otherwise a null text becomes empty, which
        // sendText skips after trimming.
        if (conversation != null && result != null) {
            activity.sendCommand(conversation, result, target, replyId)
        } else {
            activity.sendText(text.orEmpty(), mentionIds.map { (it as Number).toLong() }, inlineStickers, linkInput)
        }
    }
}
