package groupui

import app.factory.ServiceLocator
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.group.GroupActivity
import app.velvilin.lite.ui.group.GroupSettingsActivity
import L4.t_2
import L4.z_2

class GroupPermissionsCoroutine {
    /**
     * Sets one permission flag for one member; the request body carries only that key.
     */
    suspend fun setPermission(activity: GroupActivity, peer:Peer, key:String, value:Boolean) {
        ServiceLocator.getNotifier().api.patch(
            "conversations/${activity.chatId}/members/${peer.id}/perms",
            z_2(
                mapOf("perms" to z_2(mapOf(key to t_2(value, false, null)))),
            ),
        )
        activity.loadConversation()
    }

    suspend fun setDiscussion(isDiscussion : Boolean, activity: GroupSettingsActivity, parent: Conversation, disc: Conversation){
        // the argument order depends on which side is the discussion group
        if (!isDiscussion) {
            activity.conversationApi().setDiscussionGroup(disc.id, parent.id)
        } else {
            activity.conversationApi().setDiscussionGroup(parent.id, disc.id)
        }
        // Settings are reloaded after either branch so the screen shows the new pairing.
        activity.reloadSettings();
    }
}
