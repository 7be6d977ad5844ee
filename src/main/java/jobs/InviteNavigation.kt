package jobs

import app.factory.ServiceLocator
import app.network.ApiException
import chat.ThreadIntents
import common.BaseActivity
import common.Dialogs
import common.Invite
import kotlinx.coroutines.CoroutineScope
import views.ViewUtils

/**
 * Opens an invite link: accepts the invitation, refreshes the conversation list and opens the
 * conversation it leads to, then runs [done] (which closes the link screen) whatever the outcome.
 */
class InviteNavigation(
    private val link: Any,
    private val activity: BaseActivity,
    private val done: () -> Any?,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val conversationId = ServiceLocator.getNotifier().acceptInvite((link as Invite).token)
            ServiceLocator.getChatStore().syncConversations()
            // 0 means the reply named no conversation, so there is nothing to open.
            if (conversationId != 0) activity.startActivity(ThreadIntents.newConversationIntent(activity, conversationId))
        } catch (e: ApiException) {
            Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
        }
        done()
    }
}
