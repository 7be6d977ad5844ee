package contacts

import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.people.NewGroupActivity

/**
 * Callbacks of the new-group screen: 0 takes the storage path of the picked photo, 1 toggles a
 * search result in the selection, 2 tells whether a result is selected.
 */
class GroupCallback(private val activity: NewGroupActivity, private val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> { activity.avatarPath = value as String; Unit }
        1 -> activity.toggleSelectedPeer(value as Peer)
        else -> activity.selectedPeers.containsKey((value as Peer).id)
    }
}
