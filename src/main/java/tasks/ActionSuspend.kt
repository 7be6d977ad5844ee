package tasks

import androidx.appcompat.app.AppCompatActivity
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.Scheduled
import chat.ThreadActionHandler
import common.Dialogs
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import W1.ViewUtils

/**
 * Kind 3: deletes the scheduled message at [position] of [items]; afterwards [onDone] refreshes the
 * list. A failure is shown as a toast.
 */
class ActionSuspend(
    private val items: List<*>,
    private val position: Int,
    private val onDone: ThreadActionHandler,
    private val activity: AppCompatActivity,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val scheduled = items[position] as Scheduled
            ServiceLocator.getWorker().delete("messages/scheduled/${scheduled.id}")
            onDone.invoke()
        } catch (e: ApiException) {
            Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
        }
    }
}
