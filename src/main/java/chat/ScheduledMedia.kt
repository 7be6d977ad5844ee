package chat

import app.velvilin.lite.data.MessageRepository

/**
 * A media send from the composer's send-later path: with a [sendAt] time (ISO 8601, UTC) it goes
 * out as [MessageRepository.sendScheduled], without one at once as [MessageRepository.sendMedia].
 */
internal suspend fun MessageRepository.sendMedia(
    mediaType: String,
    mediaPath: String,
    posterPath: String?,
    mediaRatio: Double?,
    caption: String?,
    sendAt: String?,
    replyToId: Long?,
    silent: Boolean,
) {
    if (sendAt != null) {
        sendScheduled(mediaType, mediaPath, posterPath, mediaRatio, caption, sendAt, replyToId, silent)
    } else {
        sendMedia(mediaType, mediaPath, posterPath, mediaRatio, caption, replyToId, silent)
    }
}
