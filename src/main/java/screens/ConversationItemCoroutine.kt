package screens

import app.velvilin.lite.api.Conversation
import app.factory.ServiceLocator

class ConversationItemCoroutine(
    private val conversation: Conversation,
    private val durations: List<Int>,
    private val index: Int,
) {

    suspend fun run() {
        val messenger = ServiceLocator.getNotifier()
        // The index must lie within durations; otherwise this throws before any mute call.
        val duration = durations[index]
        messenger.muteConversation(conversation.id, duration)
    }

}
