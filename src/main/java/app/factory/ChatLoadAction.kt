package app.factory

import app.network.ApiException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Background loads started by the screens, the push service and the realtime handler; [kind]
 * picks the load. A failed request leaves what is shown as it was.
 */
class ChatLoadAction(arity: Int, continuation: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (kind) {
                // A message from someone the list does not know may open a message request.
                1, 15 -> ServiceLocator.getChatStore().loadRequests()
                2, 16 -> ServiceLocator.getChatStore().loadInvites()
                0, 4, 20 -> ServiceLocator.getChatStore().syncConversations()
                11 -> ServiceLocator.reserveLazy.value.fetchAndRegisterToken()
                13, 17 -> ServiceLocator.getState().fetchSelf()
                14 -> ServiceLocator.getState().acceptTerms()
                18, 19 -> ServiceLocator.getState().signOut()
                else -> throw IllegalArgumentException("ChatLoadAction kind $kind")
            }
        } catch (e: ApiException) {
        }
    }
}
