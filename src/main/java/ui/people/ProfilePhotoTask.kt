package ui.people

import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.people.UserProfileActivity
import chat.ImageViewerIntents
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a user's profile photo full screen (kind 0): the profile is read again so a photo changed
 * since the screen opened is the one shown; a user without a photo opens nothing.
 */
class ProfilePhotoTask(
    private val activity: UserProfileActivity,
    private val peer: Peer,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = try {
            ServiceLocator.getRepo().api.getTyped("profile/${peer.id}", Peer.serializer())
        } catch (e: ApiException) {
            // Offline or refused: the photo already on screen is shown.
            peer
        }
        val url = current.avatarUrl ?: return
        // The viewer gets the negated user id, as for the other profile photos.
        activity.startActivity(ImageViewerIntents.createUrlViewerIntent(activity, url, -current.id.toLong()))
    }
}
