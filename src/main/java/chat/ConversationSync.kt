/*
 * Runs one conversation action chosen by kind as a suspend callable: 0 toggles mute, 1 clears
 * messages, 2 sends a delete for the conversation's path, 3 unmutes, and any other value removes
 * activity.selfId as a member, drops the conversation from the chat store and finishes the
 * activity. Every branch ends by resyncing the conversation list.
 */
package chat

import app.factory.ServiceLocator
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.ui.thread.ThreadActivity
import app.network.ApiClient

internal class ConversationSync(private val kind: Int, private val conversation: Conversation, private val activity: ThreadActivity) : suspend () -> Unit {
    /**
     * Drops the continuation argument and forwards the rest in the primary constructor's order.
     */
    constructor(conversation: Conversation, activity: ThreadActivity, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(kind, conversation, activity)

    override suspend fun invoke() = run()

    suspend fun run() {
        when (kind) {
            0 -> {
                // Toggles the mute state on the server, then stores the flipped flag locally.
                ServiceLocator.getNotifier().muteConversation(conversation.id, if (conversation.notificationsMuted) null else 0)
                // The flag is flipped from the captured conversation, not re-read, so it mirrors
                // the value sent just above.
                activity.repo.setConversation(conversation.copy(notificationsMuted = !conversation.notificationsMuted))
                ServiceLocator.getChatStore().syncConversations()
            }
            1 -> { ServiceLocator.getNotifier().clearMessages(conversation.id); activity.repo.refreshMessages(); ServiceLocator.getChatStore().syncConversations() }
            2 -> { ServiceLocator.getWorker().delete("conversations/${conversation.id}"); activity.repo.refreshMessages(); ServiceLocator.getChatStore().syncConversations() }
            3 -> { ServiceLocator.getNotifier().muteConversation(conversation.id, null); activity.repo.setConversation(conversation.copy(notificationsMuted = false)); ServiceLocator.getChatStore().syncConversations() }
            else -> { ServiceLocator.getNotifier().removeMember(conversation.id, activity.selfId); ServiceLocator.getChatStore().removeConversation(conversation.id); ServiceLocator.getChatStore().syncConversations(); activity.finish() }
        }
    }
}
