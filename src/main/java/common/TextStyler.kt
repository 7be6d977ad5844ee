package common

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import app.velvilin.lite.api.Look
import kotlin.math.roundToInt
import android.widget.TextView
import uikit.Placement

/** Backgrounds of styled labels such as a user's title chip, and the styled profile texts (name, handle, status). */
object TextStyler {

    /** [applyLookAlpha] with [defaultColor] at full strength: the profile name. */
    @JvmStatic
    fun applyLook(view: TextView, look: Look, defaultColor: Int, hasBackground: Boolean) =
        applyLookAlpha(view, look, defaultColor, 1f, hasBackground)

    /**
     * Styles a profile text [view] after its normalized [look]: the look's colour at its alpha, else [defaultColor]
     * at [defaultAlpha] (the handle and status lines are dimmer); a chip of the look's background colour (at its
     * bgAlpha, 20% when unset) in the look's shape, or no background. Over a profile background ([hasBackground])
     * a text without a chip gets a soft shadow, so it stays readable on any picture.
     */
    @JvmStatic
    fun applyLookAlpha(view: TextView, look: Look, defaultColor: Int, defaultAlpha: Float, hasBackground: Boolean) {
        val color = look.color
        view.setTextColor(
            if (color != null) LookUtils.applyOpacity(LookUtils.parseHexColor(color), look.alpha)
            else ColorUtils.setAlphaComponent(defaultColor, (Color.alpha(defaultColor) * defaultAlpha).roundToInt())
        )
        val bg = look.bg
        if (bg != null) {
            applyBackground(view, LookUtils.applyOpacity(LookUtils.parseHexColor(bg), look.bgAlpha ?: 20), look.shape, Placement.INLINE, 0f)
        } else {
            view.background = null
        }
        if (hasBackground && bg == null) {
            val density = view.resources.displayMetrics.density
            view.setShadowLayer(4 * density, 0f, density, 0x66000000)
        } else {
            view.setShadowLayer(0f, 0f, 0f, 0)
        }
    }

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
