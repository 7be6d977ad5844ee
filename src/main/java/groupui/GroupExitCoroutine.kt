/*
 * Ends the user's part in a group from the group screen, either by leaving it or by dissolving it,
 * with kind choosing the path when the object runs as a suspend function. Both paths make one
 * server call, drop the conversation from the local chat store, resync the store's list and then
 * return to the main screen. The server call comes first, so if it throws, the local copy is left
 * as it was.
 */
package groupui

import android.content.Intent
import app.factory.ServiceLocator
import app.velvilin.lite.ui.group.GroupActivity
import app.velvilin.lite.ui.main.MainActivity

class GroupExitCoroutine(private val activity: GroupActivity) : suspend () -> Unit {
    /**
     * Stays 0 when only the screen is passed, so invoke then dissolves the group.
     */
    private var kind = 0

    /**
     * The order the launching code uses: screen, completion (always null), kind. Kind 0 (the
     * owner's delete button) dissolves the group, any other kind (the leave button) leaves it.
     */
    constructor(activity: GroupActivity, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(activity) {
        this.kind = kind
    }

    override suspend fun invoke() = if (kind == 0) dissolve() else leave()

    suspend fun leave() {
        ServiceLocator.getNotifier()
            .removeMember(activity.chatId, GroupActivity.selfId())
        ServiceLocator.getChatStore().removeConversation(activity.chatId)
        ServiceLocator.getChatStore().syncConversations()
        // CLEAR_TOP with SINGLE_TOP brings back an existing main screen and closes the screens
        // above it, this one included.
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
        )
    }

    suspend fun dissolve() {
        ServiceLocator.getNotifier().api.post("conversations/${activity.chatId}/dissolve", null)
        ServiceLocator.getChatStore().removeConversation(activity.chatId)
        ServiceLocator.getChatStore().syncConversations()
        activity.startActivity(
            Intent(activity, MainActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
        )
    }
}
