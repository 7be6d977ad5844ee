package contacts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.factory.ServiceLocator
import app.media.AppInitializer
import app.media.DispatchLambda
import app.velvilin.lite.api.Conversation
import kotlinx.coroutines.launch
import tasks.ActivityTaskContinuation
import ui.people.PeerAdapter
import kotlin.jvm.internal.Ref

/**
 * The contacts tab of the main screen: everyone the user has a direct conversation with, in the
 * conversation list's order. A row shows the conversation's title and opens it (DispatchLambda
 * cases 5 and 6 look the peer up in [byPeer]). While the tab is started it runs the contacts' task
 * (ActivityTaskContinuation kind 11), which loads the list the first time ([loadStarted]).
 */
class InviteMethod : Fragment() {
    private val byPeer = Ref.ObjectRef<Map<Int, Conversation>>().apply { element = emptyMap() }
    private val loadStarted = Ref.BooleanRef()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = O3.AvatarPicker.inflate(inflater, container)
        binding.header.setTitle(2131756637)
        val adapter = PeerAdapter(DispatchLambda(byPeer, 5, this), null, DispatchLambda(byPeer, 6, AppInitializer(requireContext(), false)), 0)
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        binding.content.addView(list)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { ActivityTaskContinuation(11, loadStarted).invoke(this) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            ServiceLocator.getChatStore().state.collect { state ->
                val direct = state.conversations.filter { !it.isGroupOrChannel() && !it.isSelf && it.peer != null }
                // The map is filled before the list, so a tapped row always finds its conversation.
                byPeer.element = direct.associateBy { it.peer!!.id }
                adapter.submitList(direct.map { it.peer })
            }
        }
        return binding.root
    }
}
