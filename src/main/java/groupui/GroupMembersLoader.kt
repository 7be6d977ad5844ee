package groupui

import android.widget.TextView
import app.factory.ServiceLocator
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.group.GroupActivity

class GroupMembersLoader(private val view: TextView, private val peer:Peer, private val activity: GroupActivity) {
    suspend fun load () {
        // lift the ban, then show the updated ban list
        val notifier = ServiceLocator.getNotifier()
        notifier.setMemberBanned(view.id, peer.id, false)
        // The list is fetched only after the unban returns, so the rendered list reflects it.
        val bans = ServiceLocator.getNotifier().listBans(view.id)
        GroupActivity.renderMembers(activity, bans)
    }
}
