/*
 * Joins a conversation by id from the join screen, logs an analytics event when the join came
 * through the install referrer, and resyncs the conversation list. A pending join shows a toast
 * and closes the screen, and an accepted join opens the conversation and closes the screen. On
 * ApiException the action button is made usable again and the error is shown as a toast.
 */
package groupui

import app.velvilin.lite.ui.group.JoinGroupActivity
import app.account.Analytics
import app.factory.ServiceLocator
import chat.ThreadIntents
import common.Dialogs
import binding.ProfileBinding
import app.network.ApiException
import views.ViewUtils

class JoinGroupFlow(private val chatId: Int, private val viaReferrer: Boolean, private val activity: JoinGroupActivity, private val binding: ProfileBinding) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the launching code uses: the same values and a completion that is always null. */
    constructor(chatId: Int, viaReferrer: Boolean, activity: JoinGroupActivity, binding: ProfileBinding, completion: kotlin.coroutines.Continuation<*>?) : this(chatId, viaReferrer, activity, binding)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val button = binding.actionButton

            try {
                val notifier = ServiceLocator.getNotifier()
                val joined = notifier.joinConversation(chatId)
                // The event is sent only when viaReferrer is true, with "via" set to
                // "install_referrer".
                if (viaReferrer) Analytics.trackEvent("group_joined", mapOf("via" to "install_referrer"))
                // The sync runs before either outcome is handled, so the screen closes only after
                // syncConversations returns. A failure here is handled like a failed join.
                ServiceLocator.getChatStore().syncConversations()
                if (joined.pending) {
                    val text = activity.getString(2131755763)
                    Dialogs.showToast(activity, text)
                    activity.finish()
                } else {
                    activity.startActivity(ThreadIntents.newConversationIntent(activity, joined.id))
                    activity.finish()
                }

            } catch (e: ApiException) {
                // The button is re-enabled and given the same label DiscoverCardBinder sets
                // (2131755596), so the user can try again from the card.
                button.setEnabled(true)
                button.setText(2131755596)
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
            }
        }
    }
