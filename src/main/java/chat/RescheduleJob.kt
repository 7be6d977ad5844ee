package chat

import androidx.appcompat.app.AppCompatActivity
import app.account.RefreshSubscriptionJob
import app.velvilin.lite.api.Scheduled
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Moves the scheduled message at [index] of [scheduled] to [sendAt], then runs [onDone]; the
 * coroutine form SubmitCallback launches ([RefreshSubscriptionJob.runScheduledAction]).
 */
class RescheduleJob(
    private val scheduled: List<*>,
    private val index: Int,
    private val sendAt: String,
    private val onDone: ThreadActionHandler,
    private val activity: AppCompatActivity,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        RefreshSubscriptionJob.runScheduledAction(scheduled.filterIsInstance<Scheduled>(), index, sendAt, onDone, activity)
}
