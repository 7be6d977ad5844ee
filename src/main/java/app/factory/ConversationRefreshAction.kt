package app.factory

import app.network.ApiException
import kotlin.coroutines.Continuation

/** Follow-up work after a change; [kind] picks it. */
class ConversationRefreshAction(arity: Int, continuation: Continuation<*>?, private val kind: Int) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            // Sign-out: the device stops getting this account's pushes.
            0 -> ServiceLocator.reserveLazy.value.unregisterToken()
            1, 2 -> ServiceLocator.getChatStore().syncConversations()
            // Removes the profile background, then reloads the profile so the screen shows it.
            3 -> {
                ServiceLocator.getWorker().delete("profile/background")
                ServiceLocator.getCache().fetchSelf()
            }
            else -> throw IllegalArgumentException("ConversationRefreshAction kind $kind")
        }
    }
}
