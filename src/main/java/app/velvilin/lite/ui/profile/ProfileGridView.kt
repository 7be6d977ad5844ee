/*
 * A ViewGroup that takes item views whose key isItemVisible reports as not visible, along with
 * matching badge views, out of their parents and arranges them on a 24-column grid. bindLayout
 * moves the views in and records each non-badge view's parent, index, params, visibility and text
 * settings, and reset puts them back. onMeasure computes a dp box for every attached key, measures
 * each view against its box and works out horizontal shifts that keep badge text apart. onLayout
 * then reads placedBoxes, offsets and rowHeight, so it relies on a measure pass having run first.
 */
package app.velvilin.lite.ui.profile

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.velvilin.lite.api.ProfileLayout
import app.badge.ItemEntry
import app.badge.LayoutBox
import app.badge.LayoutGrid
import app.badge.LayoutSpan
import badge.badgeItems
import badge.findItem
import badge.isItemVisible
import badge.layoutBox
import badge.parseAspect
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ProfileGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /**
     * Geometry is kept in dp and converted to pixels only through this factor in dpToPx.
     */
    private val density = resources.displayMetrics.density
    private var layout: ProfileLayout? = null
    /**
     * Parsed with parseAspect in onMeasure to cap the row count; when null the cap is
     * MAX_SCALE_ROWS.
     */
    private var scaleKey: String? = null
    private var background: app.velvilin.lite.ui.profile.ProfileBackgroundView? = null
    /**
     * Set in onMeasure to two cells and read in onLayout for vertical centering.
     */
    private var rowHeight: Double = 0.0

    private val savedViewStates = mutableMapOf<View, ItemEntry>()
    /**
     * Keyed by item key; only these views are measured and laid out.
     */
    private val attachedViews = mutableMapOf<String, View>()
    /**
     * Dp boxes from the last measure pass; onLayout skips any key without one.
     */
    private val placedBoxes = HashMap<String, LayoutBox>()
    private val textWidths = HashMap<String, Double>()
    /**
     * Per-badge horizontal dp shifts, replaced on every measure pass.
     */
    private var offsets: Map<String, Double> = emptyMap()

    init {
        visibility = GONE
    }

    fun bindLayout(
        layout: ProfileLayout, scaleKey: String?,
        itemViews: Map<String, View>, badges: List<View>,
        background: app.velvilin.lite.ui.profile.ProfileBackgroundView
    ) {
        // Returns views from any earlier bind to their parents before this layout claims views.
        reset()
        this.layout = layout
        this.scaleKey = scaleKey
        this.background = background

        // Only views that currently have a ViewGroup parent are moved; the rest are left alone.
        val toRemove = itemViews.filter { (key, view) ->
            !isItemVisible(layout, key) && view.parent is ViewGroup
        }
        // Remember where each view came from so reset() can put it back
        toRemove.values.forEach { view ->
            val parent = view.parent as ViewGroup
            // Views that are not TextViews get -1 for maxLines and a null ellipsize.
            val tv = view as? TextView
            savedViewStates[view] = ItemEntry(
                parent, parent.indexOfChild(view),
                view.layoutParams, view.visibility,
                tv?.maxLines ?: -1, tv?.ellipsize
            )
        }
        // All states are captured before any removal, so two views sharing a parent keep the
        // indices they had originally.
        toRemove.forEach { (key, view) ->
            (view.parent as ViewGroup).removeView(view)
            view.visibility = VISIBLE
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            attachedViews[key] = view
            (view as? TextView)?.apply {
                // One line with an end ellipsis keeps text inside the single-row box it is
                // measured against.
                maxLines = 1; ellipsize = TextUtils.TruncateAt.END
            }
        }
        badges.forEach { badge ->
            val key = (badge.tag as? String) ?: return@forEach
            if (key in badgeItems && !isItemVisible(layout, key)) {
                (badge.parent as? ViewGroup)?.removeView(badge)
                badge.visibility = VISIBLE
                addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                attachedViews[key] = badge
            }
        }
        visibility = VISIBLE
        requestLayout()
    }

    /**
     * For example, 10 dp at density 2.5 gives 25 px.
     */
    private fun dpToPx(dp: Double): Int = (dp * density).roundToInt()

    fun reset() {
        removeAllViews()
        // Ascending index order lets earlier inserts make room for later ones, and the clamp
        // handles parents that now have fewer children, e.g. indices 1 and 3 into a two-child
        // parent.
        savedViewStates.entries.sortedBy { it.value.index }.forEach { (view, entry) ->
            view.visibility = entry.visibility
            (view as? TextView)?.apply {
                maxLines = if (entry.maxLines < 0) Int.MAX_VALUE else entry.maxLines
                ellipsize = entry.ellipsize
            }
            entry.parent.addView(
                view, entry.index.coerceAtMost(entry.parent.childCount), entry.layoutParams
            )
        }
        savedViewStates.clear(); attachedViews.clear()
        layout = null
        // Clears the grid top previously passed to the background view.
        background?.setGridTop(null); background = null
        visibility = GONE
    }

    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        attachedViews.forEach { (key, view) ->
            val box = placedBoxes[key] ?: return@forEach
            val boxLeft = box.left + (this.offsets[key] ?: 0.0)
            // The avatar sits at its box's top-left at its measured size, which onMeasure makes
            // square at the box width.
            if (key == "avatar") {
                view.layout(
                    dpToPx(boxLeft), dpToPx(box.top),
                    dpToPx(boxLeft) + view.measuredWidth,
                    dpToPx(box.top) + view.measuredHeight
                )
            } else {
                val w = view.measuredWidth; val h = view.measuredHeight
                // With density 2, a box at 100 dp and 60 dp wide, and a 50 px view: left gives
                // 200, right 320-50=270, center 260-25=235.
                val x = when (box.align) {
                    "left" -> dpToPx(boxLeft)
                    "right" -> dpToPx(boxLeft + box.width) - w
                    else -> dpToPx(boxLeft + box.width / 2) - w / 2
                }
                // Vertically center the view within its row
                val y = dpToPx(box.top) + max(0, (dpToPx(rowHeight) - h) / 2)
                view.layout(x, y, x + w, y + h)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val containerPx = MeasureSpec.getSize(widthMeasureSpec)
        // With no layout bound the view takes the width and zero height.
        val lay = layout ?: run {
            setMeasuredDimension(containerPx, 0); return
        }

        // The top system-bar and cutout inset pushes the grid down; 0 when no insets are
        // available.
        val topInsetPx = ViewCompat.getRootWindowInsets(this)
            ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            ?.top ?: 0
        val bottomInsetDp = topInsetPx.toDouble() / density

        val containerDp = containerPx.toDouble() / density
        // The grid is at most 480 dp wide and centered; a 600 dp container gives left 60 and cell
        // 20.
        val gridWidth = containerDp.coerceAtLeast(0.0).coerceAtMost(MAX_GRID_WIDTH)
        val cell = gridWidth / GRID_COLUMNS
        val grid = LayoutGrid(
            containerDp,
            (containerDp - gridWidth) / 2,
            bottomInsetDp,
            cell
        )
        rowHeight = 2 * cell
        placedBoxes.clear(); textWidths.clear()

        attachedViews.forEach { (key, view) ->
            val boxMut = if (key == "avatar") {
                lay.layoutBox(grid)
            } else {
                // The key must exist in the layout, otherwise the non-null assertion throws.
                val item = lay.findItem(key)!!
                val align = item.align
                // Item coordinates are in cells measured from the grid's left edge and the top
                // inset.
                val x = grid.left + item.x * cell
                val y = bottomInsetDp + item.y * cell
                // minX and maxX keep MIN_PAD dp inside the grid's edges.
                val minX = grid.left + MIN_PAD
                val maxX = grid.left + GRID_COLUMNS * cell - MIN_PAD

                // The top rows are narrowed to the middle columns
                var leftB = if (y < bottomInsetDp + 3 * cell) max(
                    minX, grid.left + 4 * cell
                ) else minX
                var rightB = if (y < bottomInsetDp + 3 * cell) min(
                    maxX, grid.left + 20 * cell
                ) else maxX

                // Keep non-badge items clear of the avatar when they share its rows
                val av = lay.layoutBox(grid)
                val aL = av.left; val aW = av.width
                // Tests whether the item's two-cell band overlaps the avatar's vertical span;
                // badges are exempt.
                if (key !in badgeItems && y < av.top + av.height && y + 2 * cell > av.top) {
                    // An avatar starting at or right of the anchor caps the right bound, and one
                    // ending at or left of it raises the left bound.
                    if (aL >= x) rightB = min(rightB, aL - MIN_PAD)
                    if (aL + aW <= x) leftB = max(leftB, aL + aW + MIN_PAD)
                    // A centered item whose anchor falls inside the avatar's width goes back to
                    // the full grid bounds.
                    if (align == "center" && aL < x && aL + aW > x) {
                        leftB = minX; rightB = maxX
                    }
                }
                when (align) {
                    "left" -> {
                        // Starts MIN_PAD right of the anchor and extends to rightB; the width
                        // never drops below zero.
                        val l = max(leftB, x + MIN_PAD); LayoutBox(
                            l,
                            y,
                            max(0.0, rightB - l),
                            2 * cell,
                            "left"
                        )
                    }

                    "right" -> {
                        // Ends MIN_PAD left of the anchor and starts at leftB.
                        val r = min(rightB, x - MIN_PAD); LayoutBox(
                            leftB,
                            y,
                            max(0.0, r - leftB),
                            2 * cell,
                            "right"
                        )
                    }

                    else -> {
                        // Symmetric about the anchor using the nearer bound: x=200, leftB=164,
                        // rightB=400 gives half 36 and a box from 164 to 236.
                        val half = max(0.0, min(x - leftB, rightB - x)); LayoutBox(
                            x - half,
                            y,
                            2 * half,
                            2 * cell,
                            "center"
                        )
                    }
                }
            }
            placedBoxes[key] = boxMut
            val width = boxMut.width
            if (key == "avatar") {
                val widthPx = MeasureSpec.makeMeasureSpec(
                    dpToPx(width), MeasureSpec.EXACTLY
                )
                view.measure(widthPx, widthPx)
            } else {
                // Width is capped by the box and height is left free.
                view.measure(
                    MeasureSpec.makeMeasureSpec(dpToPx(width), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                // The badge's measured text width in dp, used for the span calculation below.
                if (key in badgeItems) textWidths[key] = view.measuredWidth / density.toDouble()
            }
        }

        val badgeBoxes = placedBoxes.filterKeys { it in badgeItems }
        val badgeSpans = badgeItems.mapNotNull { key ->
            val b = badgeBoxes[key] ?: return@mapNotNull null
            val width = b.width
            val textWidth = textWidths[key] ?: return@mapNotNull null
            // The span covers only where the text sits inside its box, according to the box's
            // alignment.
            val start = when (b.align) {
                "left" -> b.left; "right" -> b.left + width - textWidth; else -> b.left + (width - textWidth) / 2
            }
            LayoutSpan(key, b.top, start, start + textWidth)
        }.sortedWith(compareBy({ it.top }, { it.left }))

        // Push badges on the same row apart so their text does not overlap
        val shiftsMut = mutableMapOf<String, Double>()
        for (i in 1 until badgeSpans.size) {
            val prev = badgeSpans[i - 1]; val cur = badgeSpans[i]
            // Spans count as the same row when their tops differ by less than 1 dp.
            if (abs(prev.top - cur.top) >= 1.0) continue
            // The span is mutated, so a shift carries on to the next comparison: prev.right 150
            // and cur.left 152 give dx 6, moving cur to 158.
            val dx = prev.right + BADGE_GAP - cur.left
            if (dx > 0) {
                shiftsMut[cur.el] = dx; cur.left += dx; cur.right += dx
            }
        }
        offsets = shiftsMut

        background?.setGridTop(topInsetPx)

        // Rows are capped by the layout's rows and by scaleRows, or by 32 when there is no
        // scaleKey.
        val rows = min(lay.rows, scaleKey?.let { scaleRows(parseAspect(it)) } ?: MAX_SCALE_ROWS)
        // With 16 rows, cell 20 and a 24 dp inset this is 320+24+14=358 dp, which is 716 px at
        // density 2, rounded up.
        val height = (rows * cell + bottomInsetDp + INSET_BOTTOM) * density

        setMeasuredDimension(containerPx, ceil(height).toInt())
    }

    private fun scaleRows(aspectRatio: Double): Int {
        // floor(24 / aspect) clamped to 8..32: aspect 1.5 gives 16, 0.5 gives 32, and 4 gives 8.
        return min(
            MAX_SCALE_ROWS,
            max(MIN_SCALE_ROWS, floor(GRID_COLUMNS / aspectRatio).toInt())
        )
    }

    companion object {
        const val GRID_COLUMNS = 24.0
        /**
         * 480 dp, which is 20 dp per column.
         */
        const val MAX_GRID_WIDTH = GRID_COLUMNS * 20
        const val MAX_SCALE_ROWS = 32
        const val MIN_SCALE_ROWS = MAX_SCALE_ROWS / 4
        const val MIN_PAD = 4.0
        const val INSET_BOTTOM = 14.0
        const val BADGE_GAP = 8.0
    }
}
