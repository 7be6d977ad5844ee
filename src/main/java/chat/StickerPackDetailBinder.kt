/*
 * Fills a sticker pack detail view: it loads pack packId from the local store and replaces the
 * container's content with a title, a count header, a sticker grid and an action button. If the
 * load throws ApiException, the content becomes a single message and bind returns. After the grid
 * is added, a second store read of the user's packs decides the button's label and whether it is
 * enabled.
 */
package chat

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.velvilin.lite.R

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.factory.ServiceLocator
import app.network.ApiException
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import gifs.GifSearchState
import viewutils.ViewUtils
import common.ActionClickListener
import util.UiUtils

class StickerPackDetailBinder(
    private val packId: Long,
    private val container: LinearLayout,
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val stickerCallbacks: BottomSheetDialog,
    private val onDismiss: Function1<Any?, Unit>,
    private val topMargin: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine form the pack sheet launches. */
    constructor(
        packId: Long, container: LinearLayout, context: androidx.appcompat.app.AppCompatActivity, stickerCallbacks: BottomSheetDialog,
        onDismiss: Function1<Any?, Unit>, topMargin: Int, completion: Continuation<*>?,
    ) : this(packId, container, context, stickerCallbacks, onDismiss, topMargin)

    /**
     * The scope is unused and invoke just delegates to bind.
     */
    override suspend fun invoke(scope: CoroutineScope) = bind()

    suspend fun bind() {
        val detail =
            try {
                ServiceLocator.getLocalStore().getStickerPack(packId)
            } catch (e: ApiException) {
                // The container is cleared on both the error path and the success path, so earlier
                // content never stays next to the new content.
                container.removeAllViews()
                val msg = context.getString(2131756610)
                val empty = TextView(context)
                empty.setTextAppearance(2131821040)
                empty.text = msg
                // The 4dp padding is converted to pixels with the display density and truncated.
                val padding = (4 * context.resources.displayMetrics.density).toInt()
                empty.setPadding(0, padding, 0, padding)
                container.addView(empty)
                return
            }

        container.removeAllViews()

        val title = TextView(context)
        title.setTextAppearance(2131821043)
        title.text = detail.title
        container.addView(title)

        // The header text is formatted with a named "count" argument taken from detail.count.
        container.addView(
            UiUtils.createHeaderView(
                context,
                ViewUtils.formatString(context, 2131756536, "count" to detail.count),
            )
        )

        // Each sticker becomes a ClickableRow keyed by "s" plus its id, so sticker 42 gets the key
        // "s42".
        val clickableRows = detail.stickers.map { sticker ->
            ClickableRow(sticker.url, "s" + sticker.id, StickerAction(sticker, 1))
        }
        val callbacks = GifSearchState(onDismiss, null)
        container.addView(
            UiUtils.buildStickerGrid(
                context, ArrayList(clickableRows), stickerCallbacks, callbacks,
            )
        )

        // Get my packs to check what's installed
        val myPacks = ServiceLocator.getLocalStore().getMyPacks()
        val alreadyInMyPacks = myPacks.any { it.id == detail.id }
        val actionBtn = MaterialButton(context, null, R.attr.materialButtonStyle)
        // The label is checked in order: the user's own pack first, then an already installed
        // pack, and otherwise the add label.
        actionBtn.text = context.getString(if (detail.isMine) 2131756624 else if (alreadyInMyPacks) 2131756531 else 2131756528)
        // The button is enabled only for a pack that is neither the user's own nor installed.
        // Because it is disabled otherwise, the listener set below does not get taps in those
        // cases.
        actionBtn.isEnabled = !detail.isMine && !alreadyInMyPacks
        actionBtn.setOnClickListener(ActionClickListener(context, detail, actionBtn, 14))
        val btnLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        btnLp.topMargin = topMargin
        container.addView(actionBtn, btnLp)
    }
}
