/*
 * Fills a row with one tappable icon per sticker pack from the local store, then marks one pack as
 * selected. When loading fails or no pack has stickers, it shows a message in errorLayout instead.
 * Each icon carries its pack id as tag and a StickerPackClickListener. The final selectPack call
 * picks the pack holding the sticker selectedId, or else the first pack.
 */
package app.badge

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import app.config.MathUtil
import app.factory.ServiceLocator
import app.velvilin.lite.R
import app.velvilin.lite.api.StickerPack
import app.network.ApiException
import app.theme.ThemeColors
import coil.request.ImageRequest

class StickerPackListLoader(
    private val container: LinearLayout,
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val errorLayout: LinearLayout,
    private val density: Float,
    private val selectedId: Long?,
    private val onSelect: (StickerPack) -> Unit
) {
    suspend fun load() {
        val packs = try {
            ServiceLocator.getLocalStore().getMyPacks()
        } catch (e: ApiException) {
            MathUtil.showMessage(errorLayout, context, density, R.string.pickasticker_error)
            return
        }

        val filtered = packs.filter { it.stickers.isNotEmpty() }

        if (filtered.isEmpty()) {
            MathUtil.showMessage(errorLayout, context, density, R.string.pickasticker_empty)
            return
        }

        for (pack in filtered) {
            val icon = ImageView(context).apply {
                tag = pack.id
                // Sizes scale with density: at 2.0 the icon is 96 px square, with 12 px padding
                // and a 12 px end margin.
                setPadding((6 * density).toInt(), (6 * density).toInt(), (6 * density).toInt(), (6 * density).toInt())

                // The cover wins; without one, the first sticker's image is used, and with neither
                // the icon stays blank.
                val iconUrl = pack.coverUrl ?: pack.stickers.firstOrNull()?.url
                if (iconUrl != null) {
                    // Inside apply, context is the view's own context
                    ServiceLocator.getSyncManager().enqueue(
                        ImageRequest.Builder(context).data(iconUrl).target(this).build()
                    )
                }

                // The drawable is mutated so that the tint set below stays with this view's copy
                // rather than the shared resource.
                background = this@StickerPackListLoader.context.getDrawable(R.drawable.item_ripple)?.mutate()
                // The selected state comes first because the first matching state set is used; the
                // empty set matches every other state and gives no tint.
                val stateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(),
                    ),
                    intArrayOf(
                        ThemeColors.resolveColor(this@StickerPackListLoader.context, R.attr.colorPrimaryContainer),
                        Color.TRANSPARENT,
                    ),
                )
                backgroundTintList = stateList
                setOnClickListener(
                    StickerPackClickListener(density, errorLayout, container, pack, this@StickerPackListLoader.context, selectedId, onSelect)
                )
            }

            val lp = LinearLayout.LayoutParams((48 * density).toInt(), (48 * density).toInt()).apply {
                marginEnd = (6 * density).toInt()
            }
            container.addView(icon, lp)
        }

        // When selectedId is null or matches no sticker, the first pack is chosen. filtered is
        // non-empty here, so first() always finds one.
        val initialPack = filtered.firstOrNull {
            selectedId != null && it.stickers.any { sticker -> sticker.id == selectedId }
        } ?: filtered.first()
        MathUtil.selectPack(density, errorLayout, container, initialPack, context, selectedId, onSelect)
    }
}
