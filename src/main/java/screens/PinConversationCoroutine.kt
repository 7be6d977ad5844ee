/*
 * Sets or clears a conversation's pinned flag by sending a PATCH request through the notifier's
 * API client; invoking the object runs run.
 */
package screens

import app.velvilin.lite.api.Conversation
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.factory.ServiceLocator
import kotlin.coroutines.Continuation

class PinConversationCoroutine(private val conversation: Conversation, val pinned: Boolean) : suspend () -> Unit {

    /** The form the list's selection actions launch; the continuation is always null. */
    constructor(conversation: Conversation, pinned: Boolean, completion: Continuation<*>?) : this(conversation, pinned)

    override suspend fun invoke() = run()

    suspend fun run() {
        val api = ServiceLocator.getNotifier().api
        // For conversation id 42 and pinned true, this sends {"pinned": true} to
        // conversations/42/pin.
        val path = "conversations/${conversation.id}/pin"
        val body = buildJsonObject {
            put("pinned", pinned)
        }
        api.patch(path, body)
    }

}
