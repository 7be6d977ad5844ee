package screens

import app.factory.ServiceLocator
import app.velvilin.lite.api.Conversation
import kotlin.coroutines.Continuation

/** Kind 0: turns notifications of [conversation] back on (the list shows it unmuted already). */
class UnmuteCoroutine(
    private val conversation: Conversation,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        ServiceLocator.getNotifier().muteConversation(conversation.id, null)
    }
}
