package chat

import app.factory.ServiceLocator
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.ui.thread.ThreadActivity
import app.network.ApiClient

internal class ConversationSync(private val kind: Int, private val conversation: Conversation, private val activity: ThreadActivity) {
    suspend fun run() {
        // In every branch the server call runs first, so if it throws, local state and the synced
        // list stay unchanged.
        when (kind) {
            0 -> {
                // Toggles the mute state on the server, then stores the flipped flag locally.
                ServiceLocator.notifier.muteConversation(conversation.id, if (conversation.notificationsMuted) null else 0)
                activity.repo.setConversation(conversation.copy(notificationsMuted = !conversation.notificationsMuted))
                ServiceLocator.chatStore.syncConversations()
            }
            1 -> { ServiceLocator.notifier.clearMessages(conversation.id); activity.repo.refreshMessages(); ServiceLocator.chatStore.syncConversations() }
            2 -> { ApiClient.delete(ServiceLocator.notifier.api, "conversations/${conversation.id}"); activity.repo.refreshMessages(); ServiceLocator.chatStore.syncConversations() }
            // Unlike kind 0, this always unmutes, whatever the current flag.
            3 -> { ServiceLocator.notifier.muteConversation(conversation.id, null); activity.repo.setConversation(conversation.copy(notificationsMuted = false)); ServiceLocator.chatStore.syncConversations() }
            else -> { ServiceLocator.notifier.removeMember(conversation.id, activity.selfId); ServiceLocator.chatStore.removeConversation(conversation.id); ServiceLocator.chatStore.syncConversations(); activity.finish() }
        }
    }
}
