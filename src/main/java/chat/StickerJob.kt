package chat

import app.velvilin.lite.api.Sticker
import app.velvilin.lite.ui.thread.ThreadActivity

internal suspend fun ThreadActivity.sendSticker(sticker: Sticker) {
    // Only the sticker id is sent; the other fields are unused here.
    repo.sendSticker(sticker.id, false)
}

/**
 * Suspend-lambda form of [sendSticker] for ThreadActivity.loadAround. Kind 1 comes from the sticker
 * sheet and kind 0 from a sticker-pack preview; both send the sticker.
 */
class StickerJob(
    private val activity: ThreadActivity,
    private val sticker: Sticker,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() = activity.sendSticker(sticker)
}
