package groupui

import android.widget.TextView
import app.factory.ServiceLocator
import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.group.GroupActivity

class GroupMembersLoader(private val view: TextView, private val peer:Peer, private val activity: GroupActivity) : suspend () -> Unit {
    /** The order the launching code uses: the unban button, the banned peer, screen, completion (always null). */
    constructor(view: TextView, peer: Peer, activity: GroupActivity, completion: kotlin.coroutines.Continuation<*>?) : this(view, peer, activity)

    override suspend fun invoke() = load()

    suspend fun load () {
        // lift the ban, then show the updated ban list
        val notifier = ServiceLocator.getNotifier()
        notifier.setMemberBanned(activity.chatId, peer.id, false)
        // The list is fetched only after the unban returns, so the rendered list reflects it.
        val bans = ServiceLocator.getNotifier().listBans(activity.chatId)
        GroupActivity.renderMembers(activity, bans)
    }
}
