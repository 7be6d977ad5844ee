package contacts

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.ConversationApi2
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.ui.people.NewGroupActivity
import chat.ThreadIntents
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import common.Dialogs
import kotlinx.coroutines.launch
import views.ViewUtils

/**
 * Clicks on the new-group screen: 0 (the photo) and 1 (its label) open the photo picker; 2 creates
 * the group or channel with the title and the selected members, links it to the channel it was
 * opened for, opens it and closes the screen.
 */
class GroupClick(private val activity: NewGroupActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (id != 2) {
            activity.contactPicker.open()
            return
        }
        val b = activity.b
        val button = b.actionButton as MaterialButton
        val title = (b.inputText as TextInputEditText).text.toString()
        button.isEnabled = false
        activity.lifecycleScope.launch {
            try {
                val created = ServiceLocator.getNotifier().createGroup(title, activity.selectedPeers.keys.toList(), activity.isChannel, activity.avatarPath)
                val channelId = activity.linkId
                if (channelId != null) ConversationApi2(ServiceLocator.getWorker()).setDiscussionGroup(channelId, created.id)
                ServiceLocator.getChatStore().syncConversations()
                activity.startActivity(ThreadIntents.newConversationIntent(activity, created.id))
                activity.finish()
            } catch (e: ApiException) {
                button.isEnabled = true
                Dialogs.showToast(activity, ViewUtils.errorMessage(activity, e))
            }
        }
    }
}
