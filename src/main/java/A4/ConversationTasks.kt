/*
 * Mutes a conversation through the notifier, syncs the chat store, then passes the store's updated
 * copy of that conversation to the screen's handler. An ApiException from any of these steps is
 * shown as a toast.
 */
package A4

import androidx.appcompat.app.AppCompatActivity
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.Conversation
import chat.ThreadActivityHandler
import common.Dialogs
import W1.ViewUtils

/**
 * m_2 kind 1: mutes [conversation] for [seconds] (0: until unmuted); the refreshed conversation
 * goes to [onUpdated].
 */
suspend fun muteFor(conversation: Conversation, seconds: Int, onUpdated: ThreadActivityHandler, activity: AppCompatActivity) {
    try {
        ServiceLocator.getNotifier().muteConversation(conversation.id, seconds)
        val store = ServiceLocator.getChatStore()
        // The sync runs before the lookup, so state.value is read after it; if the conversation is
        // no longer in the list, onUpdated is never called.
        store.syncConversations()
        store.state.value.conversations.find { it.id == conversation.id }?.let { onUpdated.invoke(it) }
    } catch (e: ApiException) {
        Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
    }
}
