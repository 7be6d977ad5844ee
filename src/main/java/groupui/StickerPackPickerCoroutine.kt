/*
 * Runs one of three suspend actions on a group settings screen, picked by caseIndex: 0 deletes the
 * conversation's discussion on the server and then reloads the settings, 1 reloads the screen, and
 * any other value loads the user's sticker packs and shows them in a picker dialog. Picking a pack
 * that is not yet attached starts a separate coroutine that sets it as the group's default
 * reaction pack and then reloads the screen.
 */
package groupui

import androidx.lifecycle.lifecycleScope
import app.velvilin.lite.R
import app.velvilin.lite.ui.group.GroupSettingsActivity
import kotlinx.coroutines.launch
import W1.ViewUtils
import app.velvilin.lite.ui.group.setDefaultReactionPack
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class StickerPackPickerCoroutine(
    private val caseIndex: Int,
    private val activity: GroupSettingsActivity,
) : suspend () -> Unit {
    /** The order the launching code uses: screen, completion (always null), case. */
    constructor(activity: GroupSettingsActivity, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(caseIndex, activity)

 override suspend fun invoke() {
    when (caseIndex) {
 0 -> {
        activity.api().client.delete("conversations/${activity.conversationId()}/discussion")
        activity.reloadSettings()
 }
 1 -> { activity.reload() }
 else -> {
        val packs = activity.api().getMyStickerPacks()
        // The set is taken once, before the dialog opens, so both the labels and the tap check use
        // the packs that were attached at this moment.
        val curIds = activity.attachedPacks.map { it.id }.toSet()
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.group_default_reaction_title)
            .setNegativeButton(R.string.duo_cancel, null)
            .apply {
                if (packs.isEmpty()) {
                    setMessage(activity.getString(R.string.group_reaction_no_packs) + "\n\n" +
                        activity.getString(R.string.group_reaction_no_packs_hint))
                    show()
                } else {
                    val labels = packs.map { pack ->
                        val suffix = when {
                            pack.id in curIds ->
                                activity.getString(R.string.group_reaction_added)
                            else -> ViewUtils.formatNamed(activity, R.string.group_reaction_n_stickers, "count" to pack.count)
                        }
                        "${pack.title}  ·  $suffix"
                    }
                    setItems(labels.toTypedArray()) { dlg, idx ->
                        val pack = packs.getOrNull(idx) ?: return@setItems
                        if (pack.id in curIds) return@setItems
                        // The item click handler is not a suspend function, so the server call
                        // runs in a new coroutine on the activity's lifecycle scope, and it is
                        // cancelled if the activity is destroyed.
                        activity.lifecycleScope.launch {
                            activity.api().setDefaultReactionPack(activity.conversationId(), pack.id)
                            activity.reload()
                        }
                    }
                    show()
                }
            }
    }
 }
 }
}
