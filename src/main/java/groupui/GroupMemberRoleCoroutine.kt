/*
 * Runs one action on a given member of the screen's group: handing over ownership, banning or
 * removing. Each action is a server call followed by reloading the screen's conversation.
 */
package groupui

import app.factory.ServiceLocator
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.group.GroupActivity
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class GroupMemberRoleCoroutine(private val activity: GroupActivity, private val peer: Peer) {
    suspend fun transferOwner() {
        ServiceLocator.getNotifier().api.post(
            "conversations/${activity.chatId}/owner",
            JsonObject(mapOf("userId" to JsonPrimitive(peer.id))),
        )
        // Only the ownership change resyncs the chat store before the reload.
        ServiceLocator.getChatStore().syncConversations()
        activity.loadConversation()
    }

    suspend fun ban() {
        ServiceLocator.getNotifier().setMemberBanned(activity.chatId, peer.id, true)
        activity.loadConversation()
    }

    suspend fun remove() {
        ServiceLocator.getNotifier().removeMember(activity.chatId, peer.id)
        activity.loadConversation()
    }

}
