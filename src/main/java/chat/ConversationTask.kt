package chat

import app.factory.ServiceLocator
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.ui.thread.ThreadActivity
import kotlin.coroutines.Continuation

/**
 * Joins the conversation shown in [activity] (kind 0, the only one), then reloads it and the chat
 * list so the thread opens as a member's.
 */
class ConversationTask(
    private val conversation: Conversation,
    private val activity: ThreadActivity,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        ServiceLocator.getNotifier().joinConversation(conversation.id)
        activity.repo.fetchConversation()
        ServiceLocator.getChatStore().syncConversations()
    }
}
