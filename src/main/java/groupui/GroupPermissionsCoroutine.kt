package groupui

import app.factory.ServiceLocator
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.group.GroupActivity
import app.velvilin.lite.ui.group.GroupSettingsActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class GroupPermissionsCoroutine : suspend () -> Unit {
    /** The call the launching code picked through the constructor. */
    private val action: suspend () -> Unit

    /** One member's permission switch: sets that flag for that member. */
    constructor(activity: GroupActivity, peer: Peer, key: String, value: Boolean, completion: kotlin.coroutines.Continuation<*>?) {
        action = { setPermission(activity, peer, key, value) }
    }

    /** The linked-chat picker: pairs the discussion group with its channel. */
    constructor(isDiscussion: Boolean, activity: GroupSettingsActivity, parent: Conversation, disc: Conversation, completion: kotlin.coroutines.Continuation<*>?) {
        action = { setDiscussion(isDiscussion, activity, parent, disc) }
    }

    override suspend fun invoke() = action()

    /**
     * Sets one permission flag for one member; the request body carries only that key.
     */
    suspend fun setPermission(activity: GroupActivity, peer:Peer, key:String, value:Boolean) {
        ServiceLocator.getNotifier().api.patch(
            "conversations/${activity.chatId}/members/${peer.id}/perms",
            JsonObject(
                mapOf("perms" to JsonObject(mapOf(key to JsonPrimitive(value)))),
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
