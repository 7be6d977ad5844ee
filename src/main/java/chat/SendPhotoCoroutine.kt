package chat

import app.velvilin.lite.ui.thread.ThreadActivity
import common.Dialogs
import app.factory.ServiceLocator
import app.network.ApiException
import app.account.PendingMessage
import util.ViewUtils

suspend fun ThreadActivity.sendGif(photo: StagedMedia, caption: String?, viewOnce: Boolean) {
    try {
        val file = ServiceLocator.auditLog.extractFrame(photo.uri)
        repo.sendMediaDirect("gif", file.path, file.title, file.duration, caption, getSessionTimeout(), viewOnce)
    } catch (e: ApiException) {
        // Only API errors become a toast; any other exception reaches the caller.
        Dialogs.showToast(this, ViewUtils.errorMessage(this, e))
    }
}

suspend fun ThreadActivity.uploadPhotoAttachment(photo: StagedMedia, caption: String?, viewOnce: Boolean) {
    val repository = repo
    val uri = photo.uri
    val timeout = getSessionTimeout()
    val uploader = photos
    val position = photo.position
    // Post-decrement: the draft takes the current value and the counter drops by one, so drafts
    // get distinct ids (5, then 4).
    val id = repository.nextLocalId--
    val text = caption?.trim()?.takeIf { it.isNotEmpty() }
    val pm = PendingMessage(id, text, uri, timeout, viewOnce = viewOnce, position = position)
    // The draft is stored before sending starts.
    repository.upsertDraft(pm)
    repository.sendPending(pm, uploader)
}
