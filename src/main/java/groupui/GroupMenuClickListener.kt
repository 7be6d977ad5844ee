/*
 * One click listener serves many controls on the group screen, and the action code fixed at
 * construction picks the branch on every click. Most branches read the screen's current
 * conversation and do nothing when it is null. Branches call screen methods directly, launch a
 * block on the screen's lifecycleScope, pass a change object to applyChange, or open a confirm
 * dialog or option popup. Those dialogs and popups carry GroupActivityAction objects that run only
 * when the user chooses them.
 */
package groupui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.velvilin.lite.ui.group.GroupActivity
import app.ui2.OptionsDialog
import androidx.lifecycle.lifecycleScope
import elements.ActionTask
import chat.ImageViewerIntents
import common.Dialogs
import tasks.ActivityTaskContinuation
import kotlinx.coroutines.launch

/**
 * Codes 0 to 10 have their own branches, although 8 and 10 do the same thing. Any other value
 * takes the final branch.
 */
class GroupMenuClickListener(
    private val activity: GroupActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val that = activity
        when (action) {
            // Code 0 reloads with false and no delay.
            0 -> that.loadWithDelay(false, 0)
            1 -> {
                // Code 1 trims the input text, and empty or whitespace-only input does nothing.
                // Otherwise the text goes to an ActivityTaskContinuation in mode 6, launched on
                // lifecycleScope so it is cancelled when the screen's lifecycle is destroyed.
                val text = that.foot.input.text.toString()
                val trimmed = text.trim()
                if (trimmed.length != 0) {
                    val block = ActivityTaskContinuation(trimmed, that, null, 6)
                    val ld = that.lifecycleScope
                    ld.launch {
                        (block).invoke(null)
                    }
                }
            }
            2 -> {
                // Code 2 runs GroupActivityAction mode 2 at once for a non-channel. For a channel
                // it first asks for confirmation, with the same action wrapped in ActionTask(7,
                // ...).
                that.conversation?.let {
                    val action = GroupActivityAction(that, 2)
                    if (!it.isChannel) action.invoke()
                    else Dialogs.showConfirmDialog(
                        that,
                        that.getString(2131755602),
                        that.getString(2131755601),
                        that.getString(2131755600),
                        true,
                        ActionTask(7, action)
                    )
                }
            }
            3 -> {
                that.conversation?.let {
                    // Code 3 always confirms before running GroupActivityAction mode 1. Only the
                    // dialog title depends on whether the conversation is a channel.
                    val title = that.getString(if (it.isChannel) 2131755507 else 2131755510)
                    val msg = that.getString(2131755511)
                    val btn = that.getString(2131755508)
                    val task = GroupActivityAction(that, 1)
                    Dialogs.showConfirmDialog(that, title, msg, btn, true, task)
                }
            }
            4 -> {
                val conv = that.conversation
                if (conv != null) {
                    val url = conv.avatarUrl
                    // Code 4 opens menuHelper directly when there is no avatar. With an avatar it
                    // shows a two-item popup (actions 3 and 4, the second flagged true) anchored
                    // to the header avatar.
                    if (url == null) {
                        that.menuHelper.open()
                    } else {
                        val popup = OptionsDialog(that, 3)
                        val replace = that.getString(2131755629)
                        val cont = GroupActivityAction(that, 3)
                        popup.addItem(2131165414, replace, false, cont)
                        val strReplace = that.getString(2131755630)
                        val delete = GroupActivityAction(that, 4)
                        popup.addItem(2131165467, strReplace, true, delete)
                        val head = that.head
                        popup.show(head.avatar, false)
                    }
                }
            }
            // Codes 5 and 7 differ only in the mode given to GroupConversationUpdate (1 and 2).
            5 -> that.applyChange(GroupConversationUpdate(that, null, 1))
            6 -> {
                val conv = that.conversation
                if (conv != null) {
                    // Code 6 needs a conversation and hands it to ActionCoroutine in mode 3
                    // through applyChange.
                    val action = ActionCoroutine(that, conv, null, 3)
                    that.applyChange(action)
                }
            }
            7 -> that.applyChange(GroupConversationUpdate(that, null, 2))
            8 -> that.saveConversation()
            9 -> {
                val conv = that.conversation
                if (conv != null) {
                    val url = conv.publicUrl
                    if (url != null) {
                        // Code 9 copies the public link to the clipboard under the label "link"
                        // and then shows a toast. With no public URL it does nothing.
                        val cls = that.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("link", url)
                        cls.setPrimaryClip(clip)
                        val msg = that.getString(2131755603)
                        Dialogs.showToast(that, msg)
                    }
                }
            }
            10 -> that.saveConversation()
            else -> {
                val conv = that.conversation
                if (conv != null) {
                    val url = conv.avatarUrl
                    if (url != null) {
                        // The viewer value is derived from the id, so id 25 gives -1000025.
                        val viewerAction = -1000000L - conv.id
                        val intent = ImageViewerIntents.createUrlViewerIntent(that, url, viewerAction)
                        that.startActivity(intent)
                    } else {
                        // Without an avatar, the menu opens only when the permissions grant
                        // changeInfo.
                        val perms = conv.permsOrDefault
                        if (perms.changeInfo) that.menuHelper.open()
                    }
                }
            }
        }
    }
}
