/*
 * Fetches data for a group screen and passes it to that screen's static render helpers, choosing
 * the source by branch. Branch 0 lists bans for the activity's chat id, and every other branch
 * loads invitation templates. An ApiException is caught in each branch, so it does not reach the
 * launching coroutine.
 */
package groupui

import android.view.View
import app.velvilin.lite.api.InviteTemplate
import app.velvilin.lite.ui.group.GroupActivity
import app.network.ApiException
import app.factory.ServiceLocator

class GroupLoader(
    private val activity: GroupActivity,
    private val branch: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The order the launching code uses: screen, completion (always null), branch. */
    constructor(activity: GroupActivity, completion: kotlin.coroutines.Continuation<*>?, branch: Int) : this(activity, branch)

    /**
     * The scope argument is ignored, and this only forwards to the no-argument invoke.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    public suspend operator fun invoke() {
        when(branch) {
            0 -> try {
                val members = ServiceLocator.getNotifier().listBans(activity.chatId)
                GroupActivity.renderMembers(activity, members)
            } catch (e: ApiException) {
                // loading failed: hide the footer
                activity.foot.footerView.visibility = View.GONE
            }
            else -> try {
                // Branch values other than 0, such as 1 or -1, all take this path.
                val templates = ServiceLocator.getWorker().getTyped("invitations/templates", kotlinx.serialization.builtins.ListSerializer(
                            InviteTemplate.serializer()))
                GroupActivity.renderInviteTemplates(activity, templates)
            } catch (e: ApiException) {
                // failure leaves the current templates unchanged
            }
        }
    }
}
