package chat

import app.velvilin.lite.api.Sticker
import app.velvilin.lite.ui.thread.ThreadActivity

internal suspend fun ThreadActivity.sendSticker(sticker: Sticker) {
    // Only the sticker id is sent; the other fields are unused here.
    repo.sendSticker(sticker.id, false)
}
