/*
 * Builds the sticker hub's content: the pack lists for its two tabs and a grid of search results.
 * StickerPackLoader is the suspend lambda the activity launches; a kind below 2 goes to
 * loadStickerPacks with that kind as the tab, and any higher kind goes to search. Pack lists are
 * appended through rows(), and an API error there ends the build with one caption. Search reads
 * the activity's mode and pins, swaps the grid's cells only once a result has arrived, and turns
 * API errors into a toast.
 */
package W0

import app.factory.ServiceLocator
import app.network.ApiException
import app.jsonparse.DeferredAction as RowClickAction
import groupui.MultiActionClickHandler
import W1.ViewUtils
import W4.ThemeColors
import app.velvilin.lite.R
import app.velvilin.lite.ui.settings.StickersHubActivity
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import app.velvilin.lite.api.CatalogueSticker
import app.velvilin.lite.api.GifItem
import common.ActionClickListener
import common.Dialogs
import installation.ViewBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Builds the rows for one tab: tab 0 lists the account's packs (owned ones
 * first, then the rest); any other tab lists popular packs with their counts.
 */
private suspend fun StickersHubActivity.loadStickerPacks(tab: Int) {
    if (tab == 0) {
        // The tab 0 branch returns on every path, so the code after this block runs only for other
        // tabs.
        val packs = try {
            ServiceLocator.getLocalStore().getMyPacks()
        } catch (e: ApiException) {
            rows().addCaption(ViewUtils.errorMessage(this, e)); return
        }
        // An account with no packs gets a header, a caption and a button in place of pack rows.
        if (packs.isEmpty()) {
            rows().addHeader(getString(R.string.stickers_folder_header))
            rows().addCaptionRes(R.string.stickers_folder_caption)
            ViewBuilder.addButton(rows(), getString(R.string.stickers_open_packs), StickersHubAction(this, 5), 0)
            return
        }
        // partition keeps the fetched order inside each group; for example, packs [A mine, B, C
        // mine] give owned [A, C], then collection [B], and each header appears only above a
        // non-empty group.
        val (owned, collection) = packs.partition { it.isMine }
        if (owned.isNotEmpty()) rows().addHeader(getString(R.string.stickers_owned_header))
        owned.forEach { addPackRow(it) }
        if (collection.isNotEmpty()) rows().addHeader(getString(R.string.stickers_collection_header))
        collection.forEach { addPackRow(it) }
        return
    }

    val packs = try {
        ServiceLocator.getLocalStore().getPopularPacks()
    } catch (e: ApiException) {
        rows().addCaption(ViewUtils.errorMessage(this, e)); return
    }
    if (packs.isEmpty()) {
        rows().addHeader(getString(R.string.stickers_popular_empty_header))
        rows().addCaptionRes(R.string.stickers_popular_empty_body)
        return
    }
    for (pack in packs) {
        // Joins the two formatted strings with a middle dot, count first, then adds.
        val counts = ViewUtils.formatString(this, R.string.stickers_card_count, "n" to pack.count) +
            " · " + ViewUtils.formatString(this, R.string.stickers_card_adds, "n" to pack.adds)
        val mine = pack.isMine
        val marked = pack.added
        // The first matching case wins, so a pack that is both mine and added gets the first
        // label.
        val action = getString(
            when {
                mine -> R.string.btn_loading
                marked -> R.string.stickers_pack_manage
                else -> R.string.stickers_pack_add
            }
        )
        // shared with the click handler, which flips it
        val isAdded = Ref.BooleanRef()
        isAdded.element = marked
        val row = ViewBuilder.addSettingRow(
            rows(), pack.title, counts, action, null, R.drawable.ic_sticker_pack,
            RowClickAction(this, 10, pack), 0
        )
        val title = row.title as TextView
        val coverUrl = row.icon as ImageView
        // The cover image replaces the drawable icon only when coverUrl is non-null, and the tint
        // is cleared so the image keeps its own colours.
        pack.coverUrl?.let { url ->
            coverUrl.imageTintList = null
            ServiceLocator.imageLoader().enqueue(
                ImageRequest.Builder(coverUrl.context).data(url).target(coverUrl).build()
            )
        }
        // Only packs not owned get the secondary title colour and the title's click handler, which
        // receives isAdded.
        if (!mine) {
            title.setTextColor(ThemeColors.resolveColor(this, R.attr.colorTextSecondary))
            title.setOnClickListener(MultiActionClickHandler(this, isAdded, pack, row, 3))
        }
    }
}

/**
 * Loading work of the sticker hub, launched by StickersHubActivity: kind 0 lists my packs, kind 1 the popular
 * packs, kind 2 puts the catalogue stickers (or, on the "gifs" page, the GIFs) matching [query] into [grid].
 */
class StickerPackLoader(
    private val activity: StickersHubActivity,
    private val kind: Int,
    private val grid: GridLayout?,
    private val query: String?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 2 or higher needs a non-null grid; a null query is searched as an empty string.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind < 2) activity.loadStickerPacks(kind) else activity.search(grid!!, query.orEmpty())
}

private suspend fun StickersHubActivity.search(grid: GridLayout, query: String) {
    // Waits for a pause in typing; a newer query cancels this search meanwhile.
    delay(300)
    // Four cells per screen width, e.g. 1080 px gives 270 px square cells.
    val size = resources.displayMetrics.widthPixels / 4
    val store = ServiceLocator.getLocalStore()
    try {
        if (mode == "gifs") {
            val gifs = store.searchGifs(query).items
            // The old cells are removed only after the fetch succeeds, so a failed search leaves
            // the previous results on screen.
            grid.removeAllViews()
            for (item in gifs) {
                val gif = item as GifItem
                val cell = addCell(grid, size, gif.preview)
                // Pinned GIFs show at full opacity; a tap pins or unpins.
                cell.alpha = if (ServiceLocator.getGateway().isPinned(gif.id)) 1.0f else 0.55f
                cell.setOnClickListener(MultiActionClickHandler(gif, this, pins, cell, 2))
            }
        } else {
            val stickers = store.searchStickers(query, Locale.getDefault().language).items
            grid.removeAllViews()
            for (item in stickers) {
                val sticker = item as CatalogueSticker
                addCell(grid, size, sticker.preview).setOnClickListener(ActionClickListener(this, sticker, query, 5))
            }
        }
    } catch (e: ApiException) {
        // Only a toast is shown; the grid keeps whatever it held before.
        Dialogs.showToast(this, ViewUtils.errorMessage(this, e))
    }
}

/**
 * Makes a square cell, queues its image load and appends it to the grid, then returns it so the
 * caller can set alpha or a click listener.
 */
private fun StickersHubActivity.addCell(grid: GridLayout, size: Int, url: String?): ImageView {
    val cell = ImageView(this)
    cell.layoutParams = GridLayout.LayoutParams().apply {
        width = size
        height = size
    }
    ServiceLocator.imageLoader().enqueue(ImageRequest.Builder(this).data(url).target(cell).build())
    grid.addView(cell)
    return cell
}
