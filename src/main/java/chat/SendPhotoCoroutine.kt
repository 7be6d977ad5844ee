/*
 * Sends staged media from the thread screen in one of two ways. A GIF goes through frame
 * extraction and then a direct media send. A photo is stored as a local pending message and then
 * handed to the uploader. The wrapper class fixes the path at construction and runs it when
 * invoked.
 */
package chat

import app.velvilin.lite.ui.thread.ThreadActivity
import common.Dialogs
import app.factory.ServiceLocator
import app.network.ApiException
import app.account.PendingMessage
import views.ViewUtils

suspend fun ThreadActivity.sendGif(photo: StagedMedia, caption: String?, viewOnce: Boolean) {
    try {
        val file = ServiceLocator.auditLazy.value.extractFrame(photo.uri)
        // consumeReplyId runs only after extractFrame returns, so a failed extraction leaves the
        // reply id unconsumed; only ApiException is caught and shown as a toast.
        repo.sendMediaDirect("gif", file.path, file.title, file.duration, caption, consumeReplyId(), viewOnce)
    } catch (e: ApiException) {
        Dialogs.showToast(this, ViewUtils.errorMessage(this, e))
    }
}

suspend fun ThreadActivity.uploadPhotoAttachment(photo: StagedMedia, caption: String?, viewOnce: Boolean) {
    val repository = repo
    val uri = photo.uri
    val timeout = consumeReplyId()
    val uploader = photos
    val position = photo.budget
    // Post-decrement means the message takes the current value and the counter moves down by one:
    // 5 gives id 5 and leaves 4.
    val id = repository.nextLocalId--
    val text = caption?.trim()?.takeIf { it.isNotEmpty() }
    val pm = PendingMessage(id, text, uri, timeout, viewOnce = viewOnce, position = position)
    // The draft is stored before sending, so the pending message exists locally while the upload
    // runs.
    repository.upsertDraft(pm)
    repository.sendPending(pm, uploader)
}

/**
 * Suspend-lambda form of the staged-media sends for ThreadActivity.loadAround. The argument order
 * picks the body: media first sends a GIF ([sendGif]), the activity first uploads a photo
 * ([uploadPhotoAttachment]).
 */
class SendPhotoCoroutine private constructor(
    private val activity: ThreadActivity,
    private val photo: StagedMedia,
    private val caption: String?,
    private val viewOnce: Boolean,
    private val gif: Boolean,
) : suspend () -> Unit {
    constructor(photo: StagedMedia, activity: ThreadActivity, caption: String?, viewOnce: Boolean, completion: kotlin.coroutines.Continuation<*>?) :
        this(activity, photo, caption, viewOnce, true)

    constructor(activity: ThreadActivity, photo: StagedMedia, caption: String?, viewOnce: Boolean, completion: kotlin.coroutines.Continuation<*>?) :
        this(activity, photo, caption, viewOnce, false)

    override suspend fun invoke() =
        if (gif) activity.sendGif(photo, caption, viewOnce) else activity.uploadPhotoAttachment(photo, caption, viewOnce)
}
