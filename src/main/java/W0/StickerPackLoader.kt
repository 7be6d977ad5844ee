package W0

import I0.ServiceLocator
import J0.ApiException
import M4.RowClickAction
import Q0.MultiActionClickHandler
import W1.ViewUtils
import W4.ThemeColors
import app.velvilin.lite.R
import app.velvilin.lite.ui.settings.StickersHubActivity
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref

/**
 * Builds the rows for one tab: tab 0 lists the account's packs (owned ones
 * first, then the rest); any other tab lists popular packs with their counts.
 */
private suspend fun StickersHubActivity.loadStickerPacks(tab: Int) {
    if (tab == 0) {
        val packs = try {
            ServiceLocator.localStore.getMyPacks()
        } catch (e: ApiException) {
            // If the fetch fails, the tab shows only the error caption and nothing else.
            rows().addCaption(ViewUtils.errorMessage(this, e)); return
        }
        if (packs.isEmpty()) {
            rows().addHeader(getString(R.string.stickers_folder_header))
            rows().addCaptionRes(R.string.stickers_folder_caption)
            // With no packs, the tab shows a prompt and a button with action 5 in place of the
            // lists.
            rows().addButton(getString(R.string.stickers_open_packs), StickersHubAction(this, 5))
            return
        }
        // Partition keeps the store's order within each group, and each header appears only when
        // its group is non-empty.
        val (owned, collection) = packs.partition { it.isOwned }
        if (owned.isNotEmpty()) rows().addHeader(getString(R.string.stickers_owned_header))
        owned.forEach { addPackRow(it) }
        if (collection.isNotEmpty()) rows().addHeader(getString(R.string.stickers_collection_header))
        collection.forEach { addPackRow(it) }
        return
    }

    val packs = try {
        ServiceLocator.localStore.getPopularPacks()
    } catch (e: ApiException) {
        rows().addCaption(ViewUtils.errorMessage(this, e)); return
    }
    if (packs.isEmpty()) {
        rows().addHeader(getString(R.string.stickers_popular_empty_header))
        rows().addCaptionRes(R.string.stickers_popular_empty_body)
        return
    }
    for (pack in packs) {
        // Both counts are joined with " · ", for example the count text, then " · ", then the adds
        // text.
        val counts = ViewUtils.formatString(this, R.string.stickers_card_count, "n" to pack.count) +
            " · " + ViewUtils.formatString(this, R.string.stickers_card_adds, "n" to pack.adds)
        val mine = pack.isMine
        val marked = pack.added
        val action = getString(
            when {
                // A pack marked mine takes priority over added, and below it gets no title click
                // handler.
                mine -> R.string.btn_loading
                marked -> R.string.stickers_pack_manage
                else -> R.string.stickers_pack_add
            }
        )
        // shared with the click handler, which flips it
        val isAdded = Ref.BooleanRef()
        // Starts from pack.added, so the first click in the handler acts on the current state.
        isAdded.element = marked
        val row = rows().addSettingRow(
            pack.title, counts, action, null, R.drawable.ic_sticker_pack,
            RowClickAction(this, 10, pack)
        )
        val title = row.textView
        val coverUrl = row.imageView
        pack.coverUrl?.let { url ->
            coverUrl.imageTintList = null
            ServiceLocator.imageLoader.enqueue(
                ImageRequest.Builder(coverUrl.context).data(url).target(coverUrl).build()
            )
        }
        if (!mine) {
            title.setTextColor(ThemeColors.resolveColor(this, R.attr.colorTextSecondary))
            title.setOnClickListener(MultiActionClickHandler(this, isAdded, pack, row, 3))
        }
    }
}
