/*
 * Shows a name on one line followed by optional decorations: a leading icon, a verified badge, a
 * tier icon, a sticker, an add-sticker button, a tag chip, a star and a chevron. bind sets the
 * text and toggles each decoration, loads the sticker through Coil, and colors the tag from hex
 * strings via tagColors. On each measure pass, onMeasure shrinks the name's max width so that
 * visible decorations keep their natural size and the name ellipsizes instead. The companion
 * offers static entry points for Java callers, and updateWithDefaults uses a bit mask to fall back
 * to bind's defaults.
 */
package app.velvilin.lite.ui

import uikit.Placement
import common.TextStyler
import common.LookUtils
import common.BadgeStyles

import coil.Coil
import coil.request.ImageRequest
import theme.resolveColor

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import app.velvilin.lite.R

/** Single-line name with trailing badges, sticker and tag chip. The name
 *  ellipsizes to leave room for the rest. */
class NameLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val density = resources.displayMetrics.density
    /**
     * Kotlin runs property initializers in declaration order, so density is already set when
     * createIcon builds this inkMuted icon before init.
     */
    private val leadingIcon: ImageView = createIcon(R.drawable.ic_group)
    val name: TextView
    private val badge: ImageView
    val tier: ImageView
    val sticker: ImageView
    /**
     * bind never changes this view; it starts hidden in init and stays hidden unless a caller
     * shows it.
     */
    val addSticker: ImageView
    private val tagText: TextView
    private val starIcon: ImageView
    private val trailingIcon: ImageView

    private fun createIcon(iconRes: Int) =
        ImageView(context).apply {
            setImageResource(iconRes)
            imageTintList = ColorStateList.valueOf(
                context.resolveColor(R.attr.inkMuted),
            )
        }

    /** Adds [view] as a square of [size] dp with the given start and end margins in dp. */
    private fun addChildWithMargins(view: ImageView, size: Int, left: Int = 0, right: Int = 0) {
        // toInt truncates, so 16dp at density 2.5 gives 40px and 2.5dp would give 6px.
        val sizePx = (size * density).toInt()
        addView(view, LayoutParams(sizePx, sizePx).apply {
            marginStart = (left * density).toInt()
            marginEnd = (right * density).toInt()
        })
    }

    /**
     * Switches the name to the Title appearance and keeps it bold, as init does for the Name
     * appearance.
     */
    fun applyNameStyle() {
        name.apply {
            setTextAppearance(R.style.TextAppearance_VelviLin_Title)
            setTypeface(typeface, Typeface.BOLD)
        }
    }

    /** Caps the name's max width to the space the other visible children leave,
     *  but never below 48dp, so the name ellipsizes first. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Worked example: a 360px spec with 12px padding on each side leaves a 336px budget. If
        // the visible decorations measure 120px including margins, the name may use 216px. If they
        // measure 320px, the remaining 16px is raised to the 48dp floor, which is 96px at density
        // 2.
        val budget = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // An UNSPECIFIED spec has no usable size, so in that case, or when padding takes the whole
        // width, the previous cap stays in place.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && budget > 0) {
            val otherWidth = (0 until childCount).sumOf { i ->
                val child = getChildAt(i)
                if (child === name || child.visibility == GONE) return@sumOf 0
                // Each decoration is measured with no width limit, only to read its natural width;
                // super.onMeasure measures it again for real.
                child.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    heightMeasureSpec,
                )
                val lp = child.layoutParams as LayoutParams
                child.measuredWidth + lp.marginStart + lp.marginEnd
            }
            val target = (budget - otherWidth).coerceAtLeast((48 * density).toInt())
            // setMaxWidth requests a new layout, so it is only called when the value changes;
            // otherwise every measure pass would schedule another layout.
            if (name.maxWidth != target) name.maxWidth = target
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** Binds [text] and shows or hides each decoration next to it. */
    fun bind(
        text: CharSequence,
        showBadge: Boolean = false,
        tierLevel: Int = 0,
        tierName: String? = null,
        tierDimmed: Boolean = false,
        tierAnimated: Boolean = false,
        stickerUri: String? = null,
        tagLabel: String? = null,
        colorA: String? = null,
        colorB: String? = null,
        defaultColor: Int? = null,
        tagOpacity: Int? = null,
        shape: String? = null,
        showLeading: Boolean = false,
        showStar: Boolean = false,
        showTrailing: Boolean = false,
    ) {
        name.text = text
        leadingIcon.isVisible = showLeading
        badge.isVisible = showBadge

        BadgeStyles.bindBadgeIcon(
            tier,
            tierLevel,
            tierName,
            tierDimmed,
            tierAnimated,
        )

        sticker.apply {
            // A null uri only hides the view. Loading is asynchronous, so the image appears once
            // Coil delivers it to this ImageView.
            isVisible = stickerUri != null
            stickerUri?.let { uri ->
                val loader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context)
                request.data(uri)
                request.target(this)
                loader.enqueue(request.build())
            }
        }

        // A blank label counts as no tag; the chip's colors and background are set only when it is
        // shown.
        val showTag = !tagLabel.isNullOrBlank()
        tagText.apply {
            isVisible = showTag
            if (showTag) {
                // tagColors falls back to defaultColor, then to inkAccent, when the hex strings
                // are missing or not in #rrggbb form.
                val (g1, g2) = tagColors(
                    colorA, colorB, defaultColor, context.resolveColor(R.attr.inkAccent),
                )
                this.text = tagLabel
                setTextColor(LookUtils.applyOpacity(g1, tagOpacity))
                TextStyler.applyBackground(this, g2, LookUtils.validateShape(shape), Placement.INLINE, 0f)
            }
        }

        starIcon.isVisible = showStar
        trailingIcon.isVisible = showTrailing
    }

    companion object {
        /**
         * Only a # followed by exactly six hex digits matches, so three-digit or alpha forms use
         * the fallback colors.
         */
        private val HEX_COLOR_PATTERN = Regex("^#[0-9a-fA-F]{6}$")

        /** [line].applyNameStyle(), as the Java screens call it. */
        @JvmStatic
        fun applyNameStyle(line: NameLine) = line.applyNameStyle()

        /**
         * [line].bind(...) as the Java screens call it, without showBadge and tierAnimated (both off). A set bit in
         * [mask] leaves the parameter at bind's position at its default (bit 2 tierLevel, 3 tierName, 4 tierDimmed,
         * 6 stickerUri, 7 to 12 the tag, 13 to 15 the three icons), so 8190 binds the text and the icons only.
         */
        @JvmStatic
        fun updateWithDefaults(
            line: NameLine, text: CharSequence, tierLevel: Int, tierName: String?, tierDimmed: Boolean,
            stickerUri: String?, tagLabel: String?, colorA: String?, colorB: String?, defaultColor: Int?,
            tagOpacity: Int?, shape: String?, showLeading: Boolean, showStar: Boolean, showTrailing: Boolean, mask: Int,
        ) {
            // A clear bit means the caller supplied that argument. For example, with mask 8190
            // (bits 1 to 12 set), given(13) is true because 8190 and 8192 is 0, while given(6) is
            // false, so stickerUri becomes null. Flags fall back to false through &&, objects to
            // null and tierLevel to 0, matching bind's defaults.
            fun given(bit: Int) = mask and (1 shl bit) == 0
            line.bind(
                text,
                tierLevel = if (given(2)) tierLevel else 0,
                tierName = if (given(3)) tierName else null,
                tierDimmed = given(4) && tierDimmed,
                stickerUri = if (given(6)) stickerUri else null,
                tagLabel = if (given(7)) tagLabel else null,
                colorA = if (given(8)) colorA else null,
                colorB = if (given(9)) colorB else null,
                defaultColor = if (given(10)) defaultColor else null,
                tagOpacity = if (given(11)) tagOpacity else null,
                shape = if (given(12)) shape else null,
                showLeading = given(13) && showLeading,
                showStar = given(14) && showStar,
                showTrailing = given(15) && showTrailing,
            )
        }

        /** Text and background colors of the tag: [colorA] and [colorB] when they
         *  are `#rrggbb` colors, else [fallback] or [accent]. */
        fun tagColors(colorA: String?, colorB: String?, fallback: Int?, accent: Int): Pair<Int, Int> {
            val base = fallback ?: accent
            val textColor = colorA?.takeIf { HEX_COLOR_PATTERN.matches(it) }?.let { Color.parseColor(it) } ?: base
            // The fill falls back to the text color, not to base, so a valid colorA with an
            // invalid colorB gives a chip filled in colorA.
            val fillColor = colorB?.takeIf { HEX_COLOR_PATTERN.matches(it) }?.let { Color.parseColor(it) } ?: textColor
            return textColor to fillColor
        }
    }

    /**
     * The vals declared above are assigned here. Children are added at the end in left-to-right
     * order: leading icon, name, badge, tier, sticker, add-sticker, tag, star and chevron.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        name = TextView(context).apply {
            setTextAppearance(R.style.TextAppearance_VelviLin_Name)
            setTypeface(typeface, Typeface.BOLD)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        badge = ImageView(context).apply {
            setImageResource(R.drawable.ic_verified)
            imageTintList = ColorStateList.valueOf(Color.WHITE)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor("#3b9eff".toColorInt())
            }
            val pad = (2.5f * density).toInt()
            setPadding(pad, pad, pad, pad)
        }

        tier = ImageView(context).apply {
            val pad = (2.5f * density).toInt()
            setPadding(pad, pad, pad, pad)
        }

        sticker = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }

        addSticker = ImageView(context).apply {
            setImageResource(R.drawable.ic_add)
            val pad = (5 * density).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(context.resolveColor(R.attr.colorSurfaceElevated))
            }
            imageTintList = ColorStateList.valueOf(
                context.resolveColor(R.attr.inkAccent),
            )
            isVisible = false
        }

        tagText = TextView(context).apply {
            setTextAppearance(R.style.TextAppearance_VelviLin_Chip)
            setTypeface(typeface, Typeface.BOLD)
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            // inset 6, 1dp
            val hPad = (6 * density).toInt()
            val vPad = (1 * density).toInt()
            setPadding(hPad, vPad, hPad, vPad)
        }

        starIcon = createIcon(R.drawable.ic_star).apply {
            imageTintList = ColorStateList.valueOf(Color.parseColor("#e8a63c"))
        }

        trailingIcon = createIcon(R.drawable.ic_chevron)

        addChildWithMargins(leadingIcon, 12, right = 4)
        // the name gives way first (see onMeasure) so the chips after it stay visible
        addView(name, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { weight = 0f })
        addChildWithMargins(badge, 16, left = 4)
        addChildWithMargins(tier, 16, left = 4)
        addChildWithMargins(sticker, 18, left = 4)
        addChildWithMargins(addSticker, 22, left = 6)

        addView(
            tagText, LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The chip wraps its label, so its width in onMeasure's sum grows with the text
                // and squeezes the name further.
                marginStart = (4 * density).toInt()
            })

        addChildWithMargins(starIcon, 13, left = 4)
        addChildWithMargins(trailingIcon, 12, left = 4)
    }
}
