/*
 * Builds the sticker picker. It loads the user's packs, keeps those that have stickers or belong
 * to the user, and stores them in packsHolder. Because packsHolder is a shared Ref, any holder of
 * the same reference sees the loaded list. It then rebuilds the tab strip with one tab per pack
 * and a trailing add tab. Last, it either shows an empty message with a loading state or fills the
 * container with the first pack.
 */
package chat

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.velvilin.lite.R

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.factory.ServiceLocator
import app.velvilin.lite.api.StickerPack
import app.network.ApiException
import gifs.GifSearchState
import theme.ThemeColors
import util.UiUtils
import kotlin.jvm.internal.Ref
import app.badge.StickerActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class StickerPackListBinder(
    private val packsHolder: Ref.ObjectRef<List<StickerPack>>,
    private val container: LinearLayout,
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val stickersRow: LinearLayout,
    private val density: Float,
    private val navigator: BottomSheetDialog,
    private val callbacks: GifSearchState,
    private val columnCount: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine form the sticker sheet launches. */
    constructor(
        packsHolder: Ref.ObjectRef<List<StickerPack>>, container: LinearLayout, context: androidx.appcompat.app.AppCompatActivity,
        stickersRow: LinearLayout, density: Float, navigator: BottomSheetDialog, callbacks: GifSearchState, columnCount: Int,
        completion: Continuation<*>?,
    ) : this(packsHolder, container, context, stickersRow, density, navigator, callbacks, columnCount)

    override suspend fun invoke(scope: CoroutineScope) = bind()

    suspend fun bind() {
        // A pack with no stickers is kept only if it is the user's own. An empty pack from someone
        // else is dropped.
        val packs =
            try {
                ServiceLocator.getLocalStore()
                    .getMyPacks()
                    .filter { pack -> pack.stickers.isNotEmpty() || pack.isMine }
            } catch (e: ApiException) {
                // A failed read gives an empty list, so the strip has only the add tab and the
                // empty branch runs.
                emptyList()
            }
        // The holder is written before the tabs are built, and everything below reads
        // packsHolder.element rather than a local copy.
        packsHolder.element = packs

        // Only the tab strip is cleared here; content already in container is left in place.
        stickersRow.removeAllViews()
        for (pack in packsHolder.element) {
            val tab = ImageView(context)
            // Each tab is tagged with its pack id, so a tab can be matched to its pack later.
            tab.tag = pack.id
            // The cover is preferred, then the first sticker's url. An own pack with neither gets
            // a tab with no image request.
            val previewUrl = pack.coverUrl ?: pack.stickers.firstOrNull()?.url
            if (previewUrl != null) {
                ServiceLocator.getSyncManager().enqueue(
                    coil.request.ImageRequest.Builder(tab.context).apply {
                        data(previewUrl)
                        target(tab)
                    }.build()
                )
            }
            val pad = (6 * density).toInt()
            tab.setPadding(pad, pad, pad, pad)

            // StateListDrawable uses the first state set that matches. The empty set matches any
            // state, so it has to be added after the selected state, or the highlight would never
            // show.
            val selector = StateListDrawable()
            val dp = context.resources.displayMetrics.density
            selector.addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
                // Both backgrounds use a 12dp corner radius, so the highlight keeps the same shape
                // as the clear default.
                cornerRadius = 12 * dp
                setColor(ThemeColors.resolveColor(context, R.attr.colorSurfaceContainerHighest))
            })
            selector.addState(intArrayOf(), GradientDrawable().apply {
                cornerRadius = 12 * dp
                setColor(Color.TRANSPARENT)
            })
            tab.setBackground(selector)
            tab.setOnClickListener(
                StickerActionClickListener(
                    callbacks,
                    container,
                    stickersRow,
                    pack,
                    context,
                    navigator
                )
            )
            // Tabs are 48dp squares with 6dp padding on each side and a 4dp gap after each one.
            val tabSize = (48 * density).toInt()
            val tabLp = LinearLayout.LayoutParams(tabSize, tabSize)
            tabLp.marginEnd = (4 * density).toInt()
            stickersRow.addView(tab, tabLp)
        }
        // The add tab is always last, and it is added even when there are no packs.
        val addTab = ImageView(context)
        addTab.setImageResource(2131165453)
        addTab.imageTintList = ColorStateList.valueOf(ThemeColors.resolveColor(context, R.attr.colorOnSurfaceVariant))
        val addPad = (12 * density).toInt()
        addTab.setPadding(addPad, addPad, addPad, addPad)
        addTab.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ThemeColors.resolveColor(context, R.attr.colorSurfaceContainerHighest))
        }
        // The add tab has no text, so its content description is what screen readers announce.
        addTab.contentDescription = context.getString(2131755195)
        // The add tab's listener gets container, density and columnCount.
        addTab.setOnClickListener(
            LayoutClickListener(
                container,
                context,
                density,
                columnCount,
            )
        )
        val addSize = (48 * density).toInt()
        stickersRow.addView(addTab, LinearLayout.LayoutParams(addSize, addSize))

        // With no packs, the container gets the empty message first and then the loading state
        // from showLoadingState.
        if (packsHolder.element.isEmpty()) {
            val msg = context.getString(2131756547)
            val empty = TextView(context)
            empty.setTextAppearance(2131821040)
            empty.text = msg
            val emptyPad = (4 * context.resources.displayMetrics.density).toInt()
            empty.setPadding(0, emptyPad, 0, emptyPad)
            container.addView(empty)
            UiUtils.showLoadingState(
                container, context, density,
                columnCount,
            )
        } else {
            // Here the list is known to be non-empty, so first() cannot throw, and the first
            // pack's stickers are shown at the start.
            UiUtils.populateStickerPack(
                callbacks,
                container,
                stickersRow,
                packsHolder.element.first(),
                context,
                navigator,
            )
        }
    }
}
