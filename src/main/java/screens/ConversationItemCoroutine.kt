/*
 * Mutes a conversation for the duration the user picked, given as a list of choices and the chosen
 * index; invoking the object runs run.
 */
package screens

import app.velvilin.lite.api.Conversation
import app.factory.ServiceLocator
import kotlin.coroutines.Continuation

class ConversationItemCoroutine(
    private val conversation: Conversation,
    private val durations: List<Int>,
    private val index: Int,
) : suspend () -> Unit {

    /** The form the mute dialog launches; the continuation is always null. */
    constructor(conversation: Conversation, durations: List<Int>, index: Int, completion: Continuation<*>?) : this(conversation, durations, index)

    override suspend fun invoke() = run()

    suspend fun run() {
        val messenger = ServiceLocator.getNotifier()
        // The index must lie within durations or this throws; with durations [60, 3600] and index
        // 1, 3600 is sent.
        val duration = durations[index]
        messenger.muteConversation(conversation.id, duration)
    }

}
