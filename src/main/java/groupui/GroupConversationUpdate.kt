package groupui

import app.factory.ServiceLocator
import app.velvilin.lite.ui.group.GroupActivity

class GroupConversationUpdate(private val activity: GroupActivity) {

    suspend fun refresh() {
        // The conversation returned by the server replaces the local copy before binding.
        activity.conversation = ServiceLocator.getNotifier().updateConversation(activity.chatId)
        activity.bindConversation()
    }
    suspend fun updateTitle() {
        // Only the title is passed; an empty field is sent as an empty title.
        val title = activity.head.titleInput.text.toString()
        activity.conversation = ServiceLocator.getNotifier().updateConversation(
            activity.chatId,
            title = title,
        )
        activity.bindConversation()
    }

    suspend fun updateAbout() {
        val about = activity.head.aboutInput.text.toString()
        activity.conversation = ServiceLocator.getNotifier().updateConversation(
            activity.chatId,
            about = about,
        )
        activity.bindConversation()
    }
}
