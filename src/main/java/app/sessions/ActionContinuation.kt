package app.sessions

import android.content.Context
import app.factory.ServiceLocator
import app.media.GifDownloader
import app.velvilin.lite.api.Conversation
import app.velvilin.lite.api.GifItem
import app.velvilin.lite.api.GroupInvite
import app.velvilin.lite.api.LinkedChat
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.Peer
import app.velvilin.lite.data.MessageRepository
import app.velvilin.lite.data.ThreadRoom
import app.velvilin.lite.ui.group.GroupActivity
import app.velvilin.lite.ui.thread.ThreadActivity
import chat.ThreadIntents
import kotlin.coroutines.Continuation

/**
 * One-off actions the screens start; [kind] picks the action and the types of [first] and
 * [second]. Failures propagate to the screen's runner, which shows them.
 */
class ActionContinuation(
    private val first: Any?,
    private val second: Any?,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val store = ServiceLocator.getChatStore()
        when (kind) {
            // A message from someone else arrived in the open conversation: it is read.
            0 -> (first as MessageRepository).markRead((second as Message).messageId)
            1 -> joinAndOpen((first as LinkedChat).id, second as GroupActivity)
            // Local alias: only this device shows the conversation under the new name.
            4 -> {
                val conversation = first as Conversation
                val alias = (second as String).trim().ifEmpty { null }
                store.updateConversation(conversation.id) {
                    Conversation.`copy$default`(it, null, alias, null, null, null, null, 0, false, false, null, null, null, null, null, 0x99FA, 0x4B)
                }
                store.saveList(store.state.value.let { it.conversations + it.primaryRequests })
            }
            // Accepting a group invite joins the group.
            5 -> {
                ServiceLocator.getNotifier().joinConversation((first as GroupInvite).card.id)
                store.loadInvites()
                store.syncConversations()
            }
            // Declining a message request blocks its sender and hides the conversation.
            6 -> {
                val conversation = first as Conversation
                ServiceLocator.getWorker().post("users/${second as Int}/block", null)
                ServiceLocator.getWorker().post("conversations/${conversation.id}/hide", null)
                store.removeConversation(conversation.id)
            }
            7 -> joinAndOpen((first as ThreadRoom).roomId, second as ThreadActivity, (first as ThreadRoom).isMember)
            8 -> joinAndOpen((first as LinkedChat).id, second as ThreadActivity)
            9 -> (first as ThreadActivity).repo.deleteMessage((second as Message).messageId)
            10 -> {
                ServiceLocator.getWorker().post("users/${(second as Peer).id}/block", null)
                (first as ThreadActivity).repo.fetchConversation()
            }
            // Sends a GIF from the search: it is downloaded, uploaded with its first frame, then posted.
            11 -> {
                val gif = first as GifItem
                val uploaded = GifDownloader(ServiceLocator.auditLazy.value, gif.mp4, gif.w, gif.h)()
                (second as ThreadActivity).repo.sendMedia("gif", uploaded.url, uploaded.posterUrl, uploaded.aspectRatio)
                ServiceLocator.getLocalStore().shareGif(gif.id)
            }
            else -> throw IllegalArgumentException("ActionContinuation kind $kind")
        }
    }

    /** Joins conversation [id] unless already a member, then opens it; a join awaiting approval opens nothing. */
    private suspend fun joinAndOpen(id: Int, context: Context, member: Boolean = false) {
        val opened = if (member) id else {
            val result = ServiceLocator.getNotifier().joinConversation(id)
            if (result.pending) return
            result.id
        }
        ServiceLocator.getChatStore().syncConversations()
        context.startActivity(ThreadIntents.newConversationIntent(context, opened))
    }
}
