package storage

import android.widget.TextView
import app.media.BackgroundTaskCoroutine
import app.velvilin.lite.ui.settings.StorageActivity
import bindings.PackItemViews
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import views.ViewHelpers
import kotlin.coroutines.Continuation

/**
 * Empties the app's cache folder (images, media copies), then shows the new size in the cache row and the result in
 * [status].
 */
class StorageTaskCoroutine(
    private val cacheRow: PackItemViews,
    private val activity: StorageActivity,
    private val status: TextView,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            activity.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }
        BackgroundTaskCoroutine(5, activity, cacheRow.detail, null, null).invoke(scope)
        ViewHelpers.setStatusText(status, activity.getString(2131756615), false)
    }
}
