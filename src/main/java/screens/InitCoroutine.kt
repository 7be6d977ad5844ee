/*
 * Runs one of two jobs chosen by id: starting background loads once the store has loaded, or
 * fetching a link preview.
 */
package screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.account.LinkPreviewFetcher
import app.factory.ServiceLocator

class InitCoroutine(private val id: Int) {

    private suspend fun initializeState(scope: CoroutineScope) {
        // Waits for loaded to emit true, then launches three concurrent loads in the caller's
        // scope without awaiting them.
        ServiceLocator.getStore().loaded.first { it }
        scope.launch { ServiceLocator.getChatStore().loadRequests() }
        scope.launch { ServiceLocator.getChatStore().syncConversations() }
        scope.launch { ServiceLocator.getState().fetchSelf() }
    }

    private suspend fun fetchPreview(url: String) =
        LinkPreviewFetcher.fetchPreview(ServiceLocator.getMediator(), url)

    /**
     * Id 0 needs a CoroutineScope argument and any other id a URL string; a wrong type makes the
     * cast throw.
     */
    suspend fun run(argument: Any?): Any? = when (id) {
        0 -> initializeState(argument as CoroutineScope)
        else -> fetchPreview(argument as String)
    }

}
