package chat

import app.account.LinkInput
import app.account.PendingMessage
import app.velvilin.lite.api.InlineSticker

/**
 * A typed text draft as the composer builds it: no photo and no view-once timer, sending and not
 * failed. [isBurnOnRead] is the composer's silent flag.
 */
internal fun PendingMessage(
    localId: Long,
    text: String,
    replyToMessageId: Long?,
    mentionedMessageIds: List<Long>,
    enrichments: List<InlineSticker>,
    isBurnOnRead: Boolean,
    linkPreviewInput: LinkInput?,
): PendingMessage = PendingMessage(
    localId, text, null, replyToMessageId, mentionedMessageIds, enrichments, isBurnOnRead, null, linkPreviewInput, true, null,
)

/**
 * A photo draft for [photoUri], sending and not failed; [viewOnce] is the silent flag the composer
 * passes and [position] the view-once timer in seconds.
 */
internal fun PendingMessage(
    localId: Long,
    text: String?,
    photoUri: String,
    replyToId: Long?,
    viewOnce: Boolean,
    position: Int?,
): PendingMessage = PendingMessage(
    localId, text, photoUri, replyToId, emptyList<Long>(), emptyList<InlineSticker>(), viewOnce, position, null, true, null,
)
