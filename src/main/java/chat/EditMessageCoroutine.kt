package chat

import app.velvilin.lite.api.Message
import app.velvilin.lite.ui.thread.ThreadActivity
import remote.PhotoEdit

suspend fun ThreadActivity.saveMessageEdit(
    msg: Message,
    text: String,
    imagePaths: List<String>,
    thumbPaths: List<String>,
    photoEdit: PhotoEdit
) {
    // No catch here, so any failure propagates to the caller.
    repo.editMessage(msg.messageId, text, imagePaths, thumbPaths, photoEdit)
}
