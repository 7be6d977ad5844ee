/*
 * Loads one page of a group's members, after an optional delay, for the chat id and query text on
 * the screen. With reset it starts again from the beginning. Otherwise it passes the screen's
 * inviteLink as the position to continue from and appends the page to the members already listed,
 * dropping repeated ids. The merged list and the returned next value are stored on the screen,
 * which is then rebound.
 */
package groupui

import app.velvilin.lite.api.Peer
import app.velvilin.lite.ui.group.GroupActivity
import app.factory.ServiceLocator
import common.Dialogs
import app.network.ApiException
import views.ViewUtils
import kotlinx.coroutines.delay
import java.util.ArrayList
import java.util.HashSet

class MembersLoader(private val delayMillis: Long, private val activity: GroupActivity, private val reset: Boolean) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The order the launching code uses: delay, screen, reset, completion (always null). */
    constructor(delayMillis: Long, activity: GroupActivity, reset: Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(delayMillis, activity, reset)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Only a positive delay waits, so zero or a negative value loads at once.
        if (delayMillis > 0L) delay(delayMillis)

            val page = try {
                val worker = ServiceLocator.getNotifier()
                val chatId = activity.chatId
                // Reset sends null in place of the stored inviteLink.
                val currentInvite = if (reset) null else activity.inviteLink
                val query = activity.queryText
                worker.listMembers(chatId, currentInvite, query)
            } catch (e: ApiException) {
                // After a failed request, allMembers and inviteLink stay as they were.
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
                return
            }

            // Append the new page, skipping members that are already listed.
            val allMembers =
                    if (reset) page.members
                    else {
                        // The first occurrence of each id wins. Existing ids [1, 2] plus page [2,
                        // 3] give [1, 2, 3], keeping the already-listed entry for id 2 and the
                        // existing order.
                        val combined = (activity.allMembers + page.members) as List<Peer>
                        val unique = HashSet<Int>()
                        val filtered = ArrayList<Peer>()
                        combined.forEach { if (unique.add(it.id)) filtered.add(it) }
                        filtered
                    }

            activity.allMembers = allMembers
            // The page's next value replaces inviteLink even when it is null.
            activity.inviteLink = page.next
            activity.bindConversation()
        }
    }
