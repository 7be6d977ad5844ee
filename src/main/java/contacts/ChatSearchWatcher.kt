package contacts

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.people.NewChatActivity
import common.Dialogs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.people.PeerAdapter
import views.ViewUtils

/**
 * Search box of the new-chat screen: each edit cancels the previous search and, after a short
 * pause, lists the users matching the query in [adapter]. An empty query or a lone "@" clears it.
 */
class ChatSearchWatcher(private val activity: NewChatActivity, private val adapter: PeerAdapter, private val id: Int) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString().orEmpty().trim()
        activity.loader?.cancel(null)
        if (query.isEmpty() || query == "@") {
            adapter.submitList(emptyList<Peer>())
            return
        }
        activity.loader = activity.lifecycleScope.launch {
            // Typing on within 300 ms cancels this search before it reaches the server.
            delay(300)
            try {
                @Suppress("UNCHECKED_CAST")
                adapter.submitList(ServiceLocator.getRepo().searchUsers(query) as List<Peer>)
            } catch (e: ApiException) {
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
