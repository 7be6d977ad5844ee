package callbacks

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.badge.ProfileFragment
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.people.NewChatActivity
import app.velvilin.lite.ui.profile.EditProfileActivity
import chat.ThreadIntents
import chat.WallpaperDrawable
import common.Dialogs
import kotlinx.coroutines.launch
import tasks.ActivityTaskContinuation
import W1.ViewUtils

/**
 * One-argument callbacks, by kind: 8 opens a chat with the tapped user, 9 and 10 save a newly
 * uploaded avatar (edit-profile screen, profile tab), 12 passes a result on to [target], 13 puts a
 * rendered wallpaper tile into its drawable, 14 fills one "{{name}}" placeholder from the
 * [target] map.
 */
class ImageCallback(private val kind: Int, private val target: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            8 -> openChat(target as NewChatActivity, value as Peer)
            9 -> {
                val activity = target as EditProfileActivity
                activity.lifecycleScope.launch { ActivityTaskContinuation(18, activity, value as String).invoke(this) }
            }
            10 -> {
                val fragment = target as ProfileFragment
                fragment.lifecycleScope.launch { ActivityTaskContinuation(20, fragment, value as String).invoke(this) }
            }
            12 -> @Suppress("UNCHECKED_CAST") (target as (Any?) -> Any?).invoke(value)
            13 -> {
                val drawable = target as WallpaperDrawable
                drawable.pattern = value as Bitmap
                drawable.updateShaders()
                drawable.invalidateSelf()
            }
            else -> {
                val match = value as MatchResult
                // A name without a value keeps its placeholder.
                return (target as Map<*, *>)[match.groupValues[1]]?.toString() ?: match.value
            }
        }
        return Unit
    }

    /** Opens (creating it if needed) the direct conversation with [peer]. */
    private fun openChat(activity: NewChatActivity, peer: Peer) {
        activity.lifecycleScope.launch {
            try {
                val conversation = ServiceLocator.getRepo().getConversation(peer.id) as Conversation
                activity.startActivity(ThreadIntents.newConversationIntent(activity, conversation.id))
                activity.finish()
            } catch (e: ApiException) {
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
            }
        }
    }
}
