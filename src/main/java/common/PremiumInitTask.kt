package common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.MediaJob
import app.factory.ServiceLocator

class PremiumInitTask(private val owner: BaseActivity) {
    suspend fun collectSessionZero() {
        // collect suspends for as long as the flow emits, so each of these calls needs its own
        // coroutine.
        ServiceLocator.getSession().userState.collect(AuthRedirectCallback(owner, 0))
    }

    suspend fun collectSessionOne() {
        // The second argument tells the shared callback which source emitted: 0 to 3.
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
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, mediaJob as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
