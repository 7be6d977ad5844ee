package chat

import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.InlineSticker

/**
 * Copy of the Java [Conversation] with the fields the thread screen changes; every other field is
 * kept. The muted-until time is kept only while the muted flag stays the same.
 */
internal fun Conversation.copy(
    notificationsMuted: Boolean = this.notificationsMuted,
    scheduledCount: Int? = this.scheduledCount,
): Conversation {
    // copy$default keeps the source value where a mask bit is set; 0x800 (muted) and 0x40 of the
    // second mask (scheduled count) take the arguments, 0x1000 keeps the muted-until time.
    val keepUntil = if (notificationsMuted == this.notificationsMuted) 0x1000 else 0
    return Conversation.`copy$default`(
        this, null, null, null, null, null, null, 0, false, notificationsMuted, null, null, null, null, scheduledCount,
        0x81FE or keepUntil, 0x0B,
    )
}

/** The same inline sticker placed at [offset] of its text. */
internal fun InlineSticker.copy(offset: Int): InlineSticker = InlineSticker.withOffset(this, offset)
