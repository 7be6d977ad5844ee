/*
 * Leaves a conversation and drops it from the store. When the request fails with ApiException, the
 * conversation is made visible again in the list fragment and the list is redrawn from its last
 * state.
 */
package screens

import app.velvilin.lite.api.Conversation
import app.network.ApiException
import app.factory.ServiceLocator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RemoveConversationCoroutine(
    private val conversation: Conversation,
    private val mode: Int,
    private val conversationId: Int,
    private val fragment: ConversationListFragment,
) : suspend (CoroutineScope) -> Unit {

    /** The form the launching code uses; the continuation is always null. */
    constructor(conversation: Conversation, mode: Int, conversationId: Int, fragment: ConversationListFragment, completion: Continuation<*>?) :
        this(conversation, mode, conversationId, fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    private suspend fun removeConversation() {
        try {
            val messenger = ServiceLocator.getNotifier()
            messenger.leaveConversation(conversation, mode)
            val store = ServiceLocator.getStore()
            // Runs only after leaveConversation returns; an ApiException from either call reaches
            // the catch, while any other exception propagates.
            store.removeConversation(conversationId)
        } catch (_: ApiException) {
            // Show the conversation again and redraw the list
            val hidden = fragment.selection
            hidden.r = (hidden.r as Set<*>) - conversationId
            // The redraw is skipped when the fragment's view binding is gone or no list state has
            // been received yet.
            if (fragment.binding != null) {
                val state = fragment.listState
                if (state != null) {
                    fragment.updateList(state)
                }
            }
        }
    }

    suspend fun run() = removeConversation()

}
