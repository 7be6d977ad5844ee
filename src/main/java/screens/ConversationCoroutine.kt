/*
 * Performs one action on a conversation, chosen by the action code: mute, clear messages or
 * accept. Because it is a suspend function type, the object can be launched directly as a
 * coroutine block, and invoking it runs the same dispatch as run.
 */
package screens

import app.velvilin.lite.api.Conversation
import app.factory.ServiceLocator
import kotlin.coroutines.Continuation

class ConversationCoroutine(private val conversation: Conversation, private val action: Int) : suspend () -> Unit {

    /** The form the list and requests screens launch; the continuation is always null. */
    constructor(conversation: Conversation, completion: Continuation<*>?, action: Int) : this(conversation, action)

    override suspend fun invoke() {
        run()
    }

    private suspend fun muteConversation() {
        val service = ServiceLocator.getNotifier()
        service.muteConversation(conversation.id, null)
    }

    private suspend fun clearMessages() {
        val service = ServiceLocator.getNotifier()
        service.clearMessages(conversation.id)
    }

    private suspend fun acceptConversation() {
        val service = ServiceLocator.getStore()
        service.acceptConversation(conversation.id)
    }

    /**
     * Action 0 mutes and 1 clears; every other value, such as 2, accepts through the store rather
     * than the notifier.
     */
    suspend fun run() = when (action) {
        0 -> muteConversation()
        1 -> clearMessages()
        else -> acceptConversation()
    }

}
