package common

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import uikit.Placement

/** Backgrounds of styled labels such as a user's title chip. */
object TextStyler {

    /**
     * Gives [view] a [color] fill in the chip [shape] (null rounded, "square" or "marker", as
     * [LookUtils.validateShape] passes them), with a [strokeWidthDp] outline of the same color when
     * above zero. An [Placement.INLINE] chip keeps the corner sizes of the profile title chips.
     */
    @JvmStatic
    fun applyBackground(view: TextView, color: Int, shape: String?, placement: Placement, strokeWidthDp: Float) {
        val density = view.resources.displayMetrics.density
        val radiusDp = when (shape) {
            "square" -> 3f
            "marker" -> 6f
            else -> 12f
        }
        view.background = GradientDrawable().apply {
            cornerRadius = radiusDp * density
            setColor(color)
            if (strokeWidthDp > 0f) setStroke((strokeWidthDp * density).toInt().coerceAtLeast(1), color)
        }
    }
}
