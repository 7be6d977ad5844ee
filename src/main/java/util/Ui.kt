package util

import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.factory.ServiceLocator
import app.network.ApiException
import app.velvilin.lite.api.PackBrief
import app.velvilin.lite.ui.thread.ThreadActivity
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import views.ViewHelpers

/** Screen pieces the suspend tasks show: a form's status line and a group's welcome. */
object Ui {
    /** Shows [text] in the status line [view], in the error colour when [error] is set. */
    @JvmStatic
    fun showStatus(view: TextView, text: CharSequence?, error: Boolean) = ViewHelpers.setStatusText(view, text, error)

    /**
     * Shows a group's welcome on entering it: [text] (placeholders already filled) above the stickers of the
     * group's sticker [packs] (PackBrief). Tapping a sticker hands it to [onSticker], which sends it, and closes
     * the dialog. Nothing is shown when there is neither text nor a pack.
     */
    @JvmStatic
    fun showWelcome(activity: ThreadActivity, text: String, packs: List<*>?, onSticker: Function1<*, *>) {
        val briefs = packs.orEmpty().filterIsInstance<PackBrief>()
        if (text.isEmpty() && briefs.isEmpty()) return
        val density = activity.resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, 0)
        }
        if (text.isNotEmpty()) {
            content.addView(TextView(activity).apply {
                this.text = text
                textSize = 16f
            })
        }
        val grid = GridLayout(activity).apply { columnCount = 4 }
        content.addView(grid)
        val dialog = MaterialAlertDialogBuilder(activity)
            .setView(ScrollView(activity).apply { addView(content) })
            .setPositiveButton(android.R.string.ok, null)
            .show()
        if (briefs.isEmpty()) return
        // Four cells a row, 64 dp each; the stickers arrive pack by pack as each pack loads.
        val cellSize = (64 * density).toInt()
        val cellPad = (6 * density).toInt()
        @Suppress("UNCHECKED_CAST")
        val send = onSticker as (Any?) -> Any?
        activity.lifecycleScope.launch {
            for (brief in briefs) {
                val pack = try {
                    ServiceLocator.getLocalStore().getStickerPack(brief.id)
                } catch (e: ApiException) {
                    // A pack that fails to load is left out; the others still show.
                    continue
                }
                if (!dialog.isShowing) return@launch
                for (sticker in pack.stickers) {
                    val cell = ImageView(activity)
                    cell.layoutParams = GridLayout.LayoutParams().apply {
                        width = cellSize
                        height = cellSize
                    }
                    cell.setPadding(cellPad, cellPad, cellPad, cellPad)
                    ServiceLocator.imageLoader().enqueue(
                        ImageRequest.Builder(activity).data(sticker.url).target(cell)
                            .memoryCacheKey("s" + sticker.id).diskCacheKey("s" + sticker.id).build()
                    )
                    cell.setOnClickListener {
                        send(sticker)
                        dialog.dismiss()
                    }
                    grid.addView(cell)
                }
            }
        }
    }
}
