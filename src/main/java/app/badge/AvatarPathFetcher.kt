package app.badge

import app.factory.ServiceLocator
import app.network.ApiException
import common.Dialogs
import common.ProfileSuspendLambda
import app.util.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Profile coroutines of [ProfileFragment]: clearing the avatar and observing the session state.
 */
class AvatarPathFetcher(private val host: ProfileFragment) : suspend (CoroutineScope) -> Unit {
    private var mode = 0

    /** The form the profile screen launches: [mode] 0 clears the avatar, 1 observes the session. */
    constructor(host: ProfileFragment, completion: Continuation<*>?, mode: Int) : this(host) {
        this.mode = mode
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) fetchAvatarPath() else observeSession()
    }

    suspend fun fetchAvatarPath() {
        try {
            val cache = ServiceLocator.getCache()
            // Sending a null avatarPath clears the avatar. Only ApiException is caught here; any
            // other failure propagates to the caller.
            cache.updateProfile(mapOf("avatarPath" to null))
        } catch (e: ApiException) {
            Dialogs.showToast(host.requireContext(), ViewUtils.describeError(host.requireContext(), e))
        }
    }

    suspend fun observeSession() {
        ServiceLocator.getSession().userState.collect(ProfileSuspendLambda(4, host))
    }
}
