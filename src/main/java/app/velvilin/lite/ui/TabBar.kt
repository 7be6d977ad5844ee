/*
 * Draws a 1px divider over a padded container in which an indicator view sits behind a row of tabs
 * and slides to the selected one. Tabs live in tabsLayout and tabViews, and each is expected to
 * hold an ImageView at index 0 and a TextView at index 1. After selectedIndex changes,
 * updateSelectionColors recolors the tabs and updateIndicator moves the indicator. onLayout
 * repeats the move, without animation, whenever the bounds change.
 */
package app.velvilin.lite.ui

import theme.resolveColor

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import app.velvilin.lite.R

/** Tab bar: a divider-topped row of icon and label tabs with an indicator
 *  that slides to the selected tab. */
class TabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    @JvmField val tabsLayout: LinearLayout = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }
    val indicator: View = View(context).apply {
        setBackgroundResource(R.drawable.bg_tab_indicator)
    }
    @JvmField val tabViews = ArrayList<LinearLayout>()
    /**
     * -1 means no selection; updateIndicator does nothing until this names an existing tab.
     */
    @JvmField var selectedIndex = -1

    var onTabSelected: (Int) -> Unit = {}

    fun dpToPx(dp: Int): Int = (dp * density).toInt()

    fun updateIndicator(animate: Boolean) {
        val tab = tabViews.getOrNull(selectedIndex) ?: return
        // A width of 0 means the tab has not been laid out yet; onLayout calls this again once it
        // has been.
        if (tab.width == 0) return

        val inset = dpToPx(6)
        // For example, a 120px tab at density 2 loses 12px on each side, giving a 96px indicator
        // whose left edge is at tab.left plus 12.
        val width = tab.width - inset * 2
        val topMargin = 0
        val params = indicator.layoutParams as FrameLayout.LayoutParams

        // The layout params are reassigned only on change, because reassigning them requests
        // another layout and this method runs from onLayout.
        if (params.width != width ||
            params.height != tabsLayout.height ||
            params.topMargin != topMargin
        ) {
            params.width = width
            params.height = tabsLayout.height
            params.topMargin = topMargin
            indicator.layoutParams = params
        }

        // tab.left is relative to tabsLayout, which shares the container's padded origin with the
        // indicator, so it maps directly to translationX.
        val x = (tab.left + inset).toFloat()
        indicator.isVisible = true

        if (animate) {
            indicator.animate()
                .translationX(x)
                .setDuration(220)
                .start()
        } else {
            indicator.translationX = x
        }
    }

    fun updateSelectionColors() {
        val primary = context.resolveColor(R.attr.inkAccent)
        val muted = context.resolveColor(R.attr.inkMuted)
        tabViews.forEachIndexed { index, tab ->
            val color = if (index == selectedIndex) primary else muted
            (tab.getChildAt(0) as ImageView).imageTintList = ColorStateList.valueOf(color)
            (tab.getChildAt(1) as TextView).setTextColor(color)
            tab.isSelected = index == selectedIndex
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) updateIndicator(animate = false)
    }

    init {
        setBackgroundColor(context.resolveColor(R.attr.colorSurfaceElevated))

        // top bar divider
        addView(
            View(context).apply {
                setBackgroundColor(context.resolveColor(R.attr.inkDivider))
            },
            LayoutParams(LayoutParams.MATCH_PARENT, 1),
        )

        val itemsContainer = FrameLayout(context).apply {
            val hPadding = dpToPx(8)
            val vPadding = dpToPx(8)
            setPadding(hPadding, vPadding, hPadding, dpToPx(6))

            // Added before tabsLayout so that it draws behind the tabs; it stays 0 by 0 until
            // updateIndicator sizes it.
            addView(indicator, LayoutParams(0, 0))
            addView(
                tabsLayout,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
            )
        }
        addView(
            itemsContainer,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT),
        )
        // Invisible but still part of layout until the first successful updateIndicator shows it.
        indicator.isInvisible = true

        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(
                top = systemInsets.top,
                bottom = systemInsets.bottom,
            )
            insets
        }
    }
}
