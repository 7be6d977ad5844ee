package T0

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.factory.ServiceLocator
import app.network.ApiException
import common.Dialogs
import kotlinx.coroutines.CoroutineScope
import views.ViewUtils

/**
 * The settings screen's suspend action (kind 2, the invite row): makes an invitation link that is
 * not tied to a conversation and offers it to the system share sheet.
 */
class ActivityCoroutine(
    private val fragment: Fragment,
    private val context: Context,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val link = ServiceLocator.getNotifier().createInviteLink(null).url
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            fragment.startActivity(Intent.createChooser(send, null))
        } catch (e: ApiException) {
            Dialogs.showToast(context, ViewUtils.errorMessage(context, e))
        }
    }
}
