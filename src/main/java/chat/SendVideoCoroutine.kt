package chat

import android.widget.Toast
import app.velvilin.lite.ui.thread.ThreadActivity
import common.Dialogs
import app.factory.ServiceLocator
import app.network.ApiException
import util.ViewUtils

suspend fun ThreadActivity.sendVideo(path: String, caption: String?, viewOnce: Boolean, toast: Toast) {
    try {
        // Toast.show needs the main thread, so the callback posts it with runOnUiThread.
        val file = ServiceLocator.auditLog.processVideo(path) { runOnUiThread { toast.show() } }
        repo.sendMediaDirect("video", file.path, file.title, file.duration, caption, getSessionTimeout(), viewOnce)
    } catch (e: ApiException) {
        // Only API errors become a toast.
        Dialogs.showToast(this, ViewUtils.errorMessage(this, e))
    }
}
