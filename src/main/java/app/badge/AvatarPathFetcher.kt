package app.badge

import app.factory.ServiceLocator
import app.network.ApiException
import common.Dialogs
import common.ProfileSuspendLambda
import app.util.ViewUtils

/**
 * Profile coroutines of [ProfileFragment]: clearing the avatar and observing the session state.
 */
class AvatarPathFetcher(private val host: ProfileFragment) {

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
