/*
 * Processes a video file and sends it as direct media. The wrapper class forwards its stored
 * arguments to that call.
 */
package chat

import android.widget.Toast
import app.velvilin.lite.ui.thread.ThreadActivity
import common.Dialogs
import app.factory.ServiceLocator
import app.network.ApiException
import views.ViewUtils

suspend fun ThreadActivity.sendVideo(path: String, caption: String?, viewOnce: Boolean, toast: Toast) {
    try {
        // The callback from processing shows the toast through runOnUiThread, so the toast is
        // shown on the UI thread.
        val file = ServiceLocator.auditLazy.value.processVideo(path) { runOnUiThread { toast.show() } }
        // The reply id is consumed only after processing returns, and only ApiException is caught
        // and shown.
        repo.sendMediaDirect("video", file.path, file.title, file.duration, caption, consumeReplyId(), viewOnce)
    } catch (e: ApiException) {
        Dialogs.showToast(this, ViewUtils.errorMessage(this, e))
    }
}

/** Suspend-lambda form of [sendVideo] for ThreadActivity.loadAround. */
class SendVideoCoroutine(
    private val path: String,
    private val activity: ThreadActivity,
    private val caption: String?,
    private val viewOnce: Boolean,
    private val toast: Toast,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = activity.sendVideo(path, caption, viewOnce, toast)
}
