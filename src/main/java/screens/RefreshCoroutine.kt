/*
 * Runs one of four conversation-list jobs chosen by id: copying store state into the fragment,
 * redrawing the list while its view is started, reloading store data, or a delayed
 * markSelectedAsRead. The scope passed on invocation is ignored.
 */
package screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import app.factory.ServiceLocator
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RefreshCoroutine(private val fragment: ConversationListFragment, private val id: Int) : suspend (CoroutineScope) -> Unit {

    /** The form the launching code uses; the continuation is always null. */
    constructor(fragment: ConversationListFragment, completion: Continuation<*>?, id: Int) : this(fragment, id)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    private suspend fun observeChanges() {
        // Does not return while the flow keeps emitting; each emitted state overwrites listState.
        ServiceLocator.getStore().state.collect { fragment.listState = it }
    }

    private suspend fun observeList() {
        var lastState: Any? = null
        // repeatOnLifecycle restarts collection whenever the view reaches STARTED and cancels it
        // below that; lastState outlives each restart, so a state equal to the last drawn one
        // never triggers updateList.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ServiceLocator.getStore().state.collect { state ->
                if (state != lastState) {
                    lastState = state
                    fragment.updateList(state)
                }
            }
        }
    }

    private suspend fun syncConversations() {
        // The four loads run one after another; the refreshing flag is cleared only after all of
        // them return, and not at all if one throws.
        val store = ServiceLocator.getStore()
        store.syncConversations()
        store.loadDiscover()
        store.loadInvites()
        store.loadRequests()
        val binding = fragment.binding!!
        binding.eglState.isRefreshing = false
    }

    suspend fun run() = when (id) {
        0 -> observeChanges()
        1 -> observeList()
        2 -> syncConversations()
        else -> {
            // Any id from 3 up waits three seconds before calling markSelectedAsRead.
            delay(3000L)
            fragment.markSelectedAsRead()
        }
    }

}
