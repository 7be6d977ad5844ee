/*
 * Joins the given conversation through the notifier service; run only forwards its id.
 */
package screens

import app.factory.ServiceLocator

class CacheWarmupCoroutine {

    private suspend fun joinConversation(conversationId: Int) =
        ServiceLocator.getNotifier().joinConversation(conversationId)

    suspend fun run(conversationId: Int) = joinConversation(conversationId)

}
