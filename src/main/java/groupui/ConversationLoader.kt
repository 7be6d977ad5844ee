/*
 * Loads one conversation for the group screen as a coroutine body: it fetches the record, stores
 * it on the screen, binds it, may start an immediate member load, and then starts the screen's
 * other loads. The launch block type lets an instance be passed straight to a coroutine builder,
 * and the scope argument is ignored.
 */
package groupui

import app.velvilin.lite.api.Conversation
import app.velvilin.lite.ui.group.GroupActivity
import app.factory.ServiceLocator
import common.Dialogs
import app.network.ApiException
import views.ViewUtils

class ConversationLoader(private val activity: GroupActivity) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The order the launching code uses: screen, completion (always null). */
    constructor(activity: GroupActivity, completion: kotlin.coroutines.Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {

            try {
                // The request path is built from the screen's chat id, so chat id 42 requests
                // "conversations/42". The empty map sends no extra parameters.
                val conv = ServiceLocator.getWorker().getTyped(
                    "conversations/" + activity.chatId,
                    Conversation.serializer(),
                    emptyMap()
                )
                // The result is stored on the screen before binding, and the large check below
                // reads it back from the screen rather than from conv.
                activity.conversation = conv as Conversation
                activity.bindConversation()
                val current = activity.conversation
                // Only a large conversation triggers an immediate load (true, zero delay). When
                // conversation is null or not large, this step is skipped.
                if (current != null && current.large) activity.loadWithDelay(true, 0)
                GroupActivity.startLoads(activity)
            } catch (e: ApiException) {
                // Only ApiException is caught. Its message becomes a toast and no later step runs,
                // while other exceptions leave the coroutine.
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
            }
        }
    }
