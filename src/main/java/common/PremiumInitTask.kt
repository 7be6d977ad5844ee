/*
 * Chooses one of five long-running suspend actions for a BaseActivity from an integer kind. Kinds
 * 0 to 3 each collect a flow from ServiceLocator into an AuthRedirectCallback tagged with that
 * same number. Any other kind runs a MediaJob that is tied to the activity's STARTED state.
 */
package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.MediaJob
import app.factory.ServiceLocator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PremiumInitTask(private val owner: BaseActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Defaults to 0, so the primary constructor alone collects the session user state.
     */
    private var kind = 0

    /**
     * The form the launching code uses: [kind] 0 to 3 picks one of the collectors below (MediaJob kind 1
     * launches each), 4 is startMediaJob (BaseActivity.onCreate launches it).
     */
    constructor(owner: BaseActivity, completion: Continuation<*>?, kind: Int) : this(owner) {
        this.kind = kind
    }

    /**
     * Any value outside 0 to 3, negative ones included, falls through to startMediaJob.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> collectSessionZero()
        1 -> collectSessionOne()
        2 -> collectPremiumEvents()
        3 -> collectStoreUrl()
        else -> startMediaJob()
    }

    suspend fun collectSessionZero() {
        // collect suspends for as long as the flow is collected and returns only when it completes
        // or the coroutine is cancelled.
        ServiceLocator.getSession().userState.collect(AuthRedirectCallback(owner, 0))
    }

    suspend fun collectSessionOne() {
        ServiceLocator.getSession().userState.collect(AuthRedirectCallback(owner, 1))
    }

    suspend fun collectPremiumEvents() {
        ServiceLocator.getWorker().premiumEvents.collect(AuthRedirectCallback(owner, 2))
    }

    suspend fun collectStoreUrl() {
        ServiceLocator.getWorker().storeUrl.collect(AuthRedirectCallback(owner, 3))
    }

    suspend fun startMediaJob() {
        val mediaJob = MediaJob(owner, null, 1)
        // repeatOnLifecycle starts the job each time the owner reaches STARTED, cancels it when
        // the owner drops below that state, and suspends until the owner is destroyed.
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, mediaJob as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
