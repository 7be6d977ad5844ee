package screens

import app.velvilin.lite.api.Conversation
import app.network.ApiException
import app.factory.ServiceLocator

class RemoveConversationCoroutine(
    private val conversation: Conversation,
    private val mode: Int,
    private val conversationId: Int,
    private val fragment: ConversationListFragment,
) {

    /**
     * Leaves on the server first; an ApiException there skips the local store removal.
     */
    private suspend fun removeConversation() {
        try {
            val messenger = ServiceLocator.getNotifier()
            messenger.leaveConversation(conversation, mode)
            val store = ServiceLocator.getStore()
            store.removeConversation(conversationId)
        } catch (_: ApiException) {
            // Show the conversation again and redraw the list
            val hidden = fragment.hiddenConversations
            // Taking the id out of the hidden set makes the row visible again.
            hidden.r = (hidden.r as Set<*>) - conversationId
            // Redraws only while the view exists and a list state is loaded.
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
