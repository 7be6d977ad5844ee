package groupui

import android.widget.EditText
import app.account.ConversationApi3
import app.factory.ServiceLocator
import app.velvilin.lite.api.ApiDefaults
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.ui.group.GroupActivity
import databinding.HeaderBinding
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GroupConversationUpdate(private val activity: GroupActivity) : suspend () -> Unit {
    private var kind = 0

    /**
     * The form the screen's listeners launch through applyChange: screen, completion (always
     * null), kind. Kind 0 removes the photo, 1 reloads the conversation, 2 saves the title and handle.
     */
    constructor(activity: GroupActivity, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(activity) {
        this.kind = kind
    }

    override suspend fun invoke() = when (kind) {
        0 -> removePhoto()
        1 -> refresh()
        else -> updateTitle()
    }

    /** Removes the group photo; the server's copy of the conversation replaces the local one. */
    suspend fun removePhoto() {
        activity.conversation = ServiceLocator.getNotifier().updateConversation(activity.chatId, clearAvatar = true)
        activity.bindConversation()
    }

    suspend fun refresh() {
        // The conversation returned by the server replaces the local copy before binding.
        activity.conversation = ServiceLocator.getNotifier().updateConversation(activity.chatId)
        activity.bindConversation()
    }
    suspend fun updateTitle() {
        // The title and the handle field are passed; an empty title is sent as an empty title,
        // an empty handle removes the handle.
        val title = activity.head.titleInput.text.toString()
        activity.conversation = ServiceLocator.getNotifier().updateConversation(
            activity.chatId,
            title = title,
            username = activity.head.nameInput.text.toString(),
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

/** The header has no field of its own for the about text; the title field is the group's one line. */
private val HeaderBinding.aboutInput: EditText get() = titleInput

/** Sends the about text as its own field of `PATCH conversations/{id}` and returns the server's copy. */
private suspend fun ConversationApi3.updateConversation(conversationId: Int, about: String): Conversation =
    ApiDefaults.json.decodeFromJsonElement(
        Conversation.serializer(),
        api.patch("conversations/$conversationId", buildJsonObject { put("about", about) }),
    )
