/*
 * Builds the top bar by inflating view_header_bar into this horizontal row, then lets screens fill
 * in the title or a custom title view, the subtitle, the hint, a leading back button or avatar,
 * and trailing action buttons. The title's start padding depends on whether a leading view is
 * visible, so showBackButton and setAvatar call setTitle again with the current text. Controls are
 * tinted inkControl until setInk recolors the ones present at that call. Applied system bar insets
 * replace the top and bottom padding.
 */
package app.velvilin.lite.ui

import app.jsonparse.DeferredAction
import theme.resolveColor

import android.animation.AnimatorInflater
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import app.velvilin.lite.R

/** Top header bar: optional back button and avatar, title and subtitle, and
 *  trailing action buttons. [setInk] overrides the control colors. */
class HeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Public to the Java screens that hide it or reuse the title text (ConversationListFragment). */
    @JvmField val backButton: ImageButton
    val avatarContainer: FrameLayout
    @JvmField val titleView: TextView
    private val subtitleView: TextView
    private val actionsLayout: LinearLayout

    /** The row of action buttons added by [addActionButton]; screens clear it before adding theirs again. */
    val actions: LinearLayout get() = actionsLayout

    /**
     * Read at construction, before the init block runs, where it becomes the bar's minimumHeight.
     */
    val barHeight: Int = resources.getDimensionPixelSize(R.dimen.header_bar_height)

    /**
     * A small button is 40dp with an 8dp start gap, bg_header_action and 9dp padding; otherwise it
     * is 44dp with no gap, ripple_icon_button and 10dp padding. At density 2, a small button is
     * 80px with 18px padding, leaving 44px for the icon. The inkControl tint is set at creation,
     * so only a later setInk recolors it.
     */
    fun addActionButton(iconRes: Int, descRes: Int, small: Boolean, onClick: () -> Unit): ImageButton {
        val d = resources.displayMetrics.density
        val size = ((if (small) 40 else 44) * d).toInt()
        val button = ImageButton(context).apply {
            layoutParams = LayoutParams(size, size).apply {
                if (small) marginStart = (8 * d).toInt()
            }
            setBackgroundResource(
                if (small) R.drawable.bg_header_action else R.drawable.ripple_icon_button,
            )
            setImageResource(iconRes)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            val pad = ((if (small) 9 else 10) * d).toInt()
            setPadding(pad, pad, pad, pad)
            imageTintList = ColorStateList.valueOf(context.resolveColor(R.attr.inkControl))
            contentDescription = context.getString(descRes)
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context, R.animator.press_scale,
            )
            setOnClickListener { onClick() }
        }
        actionsLayout.addView(button)
        return button
    }

    /**
     * Null or empty text hides the hint, iconRes 0 means no icon, and a null action clears the
     * click listener.
     */
    fun setHintAction(text: String?, iconRes: Int, action: DeferredAction?) {
        val hint = findViewById<TextView>(R.id.headerHint)!!
        hint.isVisible = !text.isNullOrEmpty()
        hint.text = text
        val d = resources.displayMetrics.density
        val drawable = if (iconRes != 0) {
            // mutate() gives this hint its own drawable state, so the tint below does not spread
            // to other users of the same resource.
            context.getDrawable(iconRes)?.mutate()
        } else null

        drawable?.let {
            it.setTint(context.resolveColor(R.attr.inkControl))
            val is15 = (13 * d).toInt()
            // setCompoundDrawablesRelative uses the bounds already on the drawable, so they are
            // fixed here at 13dp square, which is 26px at density 2.
            it.setBounds(0, 0, is15, is15)
        }
        hint.setCompoundDrawablesRelative(drawable, null, null, null)
        hint.setOnClickListener(action?.let { deferredAction ->
            OnClickListener { deferredAction() }
        })
    }

    fun showBackButton(onClick: () -> Unit) {
        backButton.isVisible = true
        backButton.setOnClickListener { onClick() }
        // Passing the unchanged text only refreshes the title's padding, now that a leading view
        // is visible; setAvatar does the same.
        setTitle(titleView.text)
    }

    /** Shows the back button with [onClick]; the name the Java screens call [showBackButton] by. */
    fun setOnBackClick(onClick: () -> Unit) = showBackButton(onClick)

    fun setAvatar(view: View?) {
        avatarContainer.removeAllViews()
        avatarContainer.isVisible = view != null
        view?.let { avatarContainer.addView(it) }
        setTitle(titleView.text)
    }

    fun setBackIcon(iconRes: Int) {
        backButton.setImageResource(iconRes)
    }

    /**
     * A null color restores the surface background and the inkControl tint. Any other color
     * removes the background and is applied to the back button, the title text and the
     * ImageButtons in the actions row now. The subtitle and hint text keep their colors.
     */
    fun setInk(color: Int?) {
        if (color == null) {
            setBackgroundColor(context.resolveColor(R.attr.colorSurface))
        } else {
            background = null
        }
        val resolvedColor = color ?: context.resolveColor(R.attr.inkControl)
        val tint = ColorStateList.valueOf(resolvedColor)
        backButton.imageTintList = tint
        titleView.setTextColor(resolvedColor)
        for (i in 0 until actionsLayout.childCount) {
            (actionsLayout.getChildAt(i) as? ImageButton)?.imageTintList = tint
        }
    }

    fun setOnTitleClick(onClick: (() -> Unit)?) {
        (titleView.parent as View).apply {
            setOnClickListener(onClick?.let { deferredAction ->
                OnClickListener { deferredAction() }
            })
            // setOnClickListener makes the view clickable even when it is given null, so
            // clickability has to be set from onClick here.
            isClickable = onClick != null
        }
    }

    fun setSubtitle(text: CharSequence?) {
        subtitleView.text = text
        subtitleView.isVisible = !text.isNullOrEmpty()
    }

    fun setTitle(text: CharSequence?) {
        titleView.text = text

        // Indent the title by half the side spacing unless a back button or avatar leads it.
        if (backButton.isVisible || avatarContainer.isVisible) {
            titleView.setPadding(0, 0, 0, 0)
            return
        }
        // For example, if space_4 resolves to 16px, the indent is 8px.
        val d = resources.getDimensionPixelSize(R.dimen.space_4)
        titleView.setPadding(d / 2, 0, 0, 0)
    }

    /**
     * Custom views from earlier calls are found by their tag and removed. The title text and the
     * subtitle's parent stay hidden while a custom view is shown, and they return when view is
     * null.
     */
    fun setTitleView(view: View?) {
        val stack = findViewById<LinearLayout>(R.id.titleStack)!!
        for (i in 0 until stack.childCount) {
            val child = stack.getChildAt(i)
            if (child.tag == "headerCustomTitle") stack.removeView(child)
        }
        titleView.isVisible = view == null
        (subtitleView.parent as View).isVisible = view == null
        view?.let {
            it.tag = "headerCustomTitle"
            stack.addView(it)
        }
    }

    fun setTitle(resId: Int) = setTitle(context.getString(resId))

    companion object {}

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundColor(context.resolveColor(R.attr.colorSurface))

        // Attaches the layout's children to this bar; the findViewById lookups below need this and
        // would fail their !! checks otherwise.
        inflate(context, R.layout.view_header_bar, this)

        backButton = findViewById(R.id.backButton)!!
        avatarContainer = findViewById(R.id.avatarContainer)!!
        titleView = findViewById(R.id.headerTitle)!!
        subtitleView = findViewById(R.id.headerSubtitle)!!
        actionsLayout = findViewById(R.id.headerActions)!!

        // With space_4 at 16px, the start padding is 8px and the end padding 12px; top and bottom
        // are left to the insets listener.
        val inset = resources.getDimensionPixelSize(R.dimen.space_4)
        setPadding(
            inset / 2,
            0,
            (inset * 3) / 4,
            0
        )

        minimumHeight = barHeight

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
