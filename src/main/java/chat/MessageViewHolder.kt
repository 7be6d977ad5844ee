/*
 * Binds one message row in a thread list, taking shared state such as density, corner style,
 * current user, entrance-animation flag and the per-message emoji cache from the owning adapter.
 * The constructor clips the bubble and highlight to one shared outline once per holder. Binding
 * then fills in the status line, rebuilds the reaction chips and sizes the media view. Each bind
 * resets margins, listeners and child views first, because holders are recycled across messages.
 * Clicks on the status line or on a chip are passed back to the adapter.
 */
package chat

import android.animation.AnimatorInflater
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.velvilin.lite.R
import app.velvilin.lite.api.Message
import app.velvilin.lite.api.Reaction
import data.BubbleShape
import databinding.ItemMessageBinding as MessageBinding
import strings.formatNamed
import theme.resolveColor
import ui.people.CircleOutlineProvider

class MessageViewHolder(
    val adapter: ThreadAdapter,
    @JvmField val binding: MessageBinding,
) : RecyclerView.ViewHolder(binding.root) {
    var bubbleBackground: GradientDrawable? = null
    var highlightBackground: GradientDrawable? = null
    @JvmField var lastTapAt: Long = 0L
    var boundText: String? = null

    /**
     * Builds a fresh fill for each call. The four corner radii come from the adapter's corner
     * style and direction, scaled by density; for example, 12 at density 2 becomes 24 px.
     */
    fun makeBubbleBackground(outgoing: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            val r = BubbleShape.radii(adapter.cornerStyle, outgoing)
                .map { it * adapter.density }
            // GradientDrawable expects eight values, an x/y pair per corner, so each radius is
            // written twice to keep the corners circular.
            cornerRadii = floatArrayOf(
                r[0], r[0], r[1], r[1], r[2], r[2], r[3], r[3],
            )
            val colorAttr = if (outgoing) R.attr.channelOutBubble else R.attr.channelInBubble
            setColor(adapter.activity.resolveColor(colorAttr))
        }
    }

    init {
        // Clip the bubble and the highlight to rounded corners.
        val radius = 12 * adapter.density
        // One provider instance is shared so the bubble and the highlight clip to the same shape;
        // 12 at density 3 gives a 36 px radius.
        val outline = CircleOutlineProvider(3, radius)
        binding.bubble.clipToOutline = true
        binding.bubble.outlineProvider = outline
        binding.highlight.clipToOutline = true
        binding.highlight.outlineProvider = outline
    }

    /** Shows the per-message status line, or hides it when there's nothing to show.
     *  A positive [suffix] appends a [SuffixSpan] on a trailing non-breaking space. */
    fun bindStatus(message: Message, kind: MessageKind, textColor: Int, forceHint: Boolean, suffix: Int) {
        val viewedAt = message.viewedAt
        val context = adapter.activity
        // Branch order decides which text wins: a forced hint first, then the OneLook states from
        // most to least specific, then full-app and unsupported cases.
        val text: String? = when {
            forceHint -> context.getString(R.string.hint_open_full)
            kind == MessageKind.OneLook && message.mediaUrl != null && viewedAt == null -> {
                val viewsLeft = message.viewSeconds
                // Only an explicit 0 selects the no-views-left text; any other value, null
                // included, is placed into the "{{count}}" placeholder, so 2 yields that string
                // with "2".
                if (viewsLeft == null || viewsLeft != 0) {
                    context.getString(R.string.one_look_views_left)
                        .replace("{{count}}", viewsLeft.toString())
                } else {
                    context.getString(R.string.one_look_no_views_left)
                }
            }
            // Reached only after the unviewed-with-media case fails, so the sender sees the view
            // count on their own message once it is above zero.
            kind == MessageKind.OneLook && message.fromId == adapter.currentUserId && message.viewCount > 0 ->
                context.formatNamed(R.string.one_look_viewed_count, "count" to message.viewCount)
            kind == MessageKind.OneLook && viewedAt != null -> context.getString(R.string.one_look_viewed)
            kind == MessageKind.OneLook -> context.getString(R.string.one_look)
            kind == MessageKind.NeedsFullApp -> context.getString(R.string.needs_full_app)
            // Unsupported media tells a non-full app to get the full app and a full app to open
            // it; unsupported non-media shows no status at all.
            message.unsupported ->
                if (kind in ThreadAdapter.MEDIA_KINDS) {
                    context.getString(
                        if (!adapter.isFullApp()) R.string.hint_get_full else R.string.hint_open_full,
                    )
                } else {
                    null
                }
            else -> null
        }
        val status = binding.status
        val header = binding.header
        status.isGone = text == null
        if (text != null) {
            val builder = SpannableStringBuilder(text)
            if (suffix > 0) {
                // A single non-breaking space carries the span, so the reserved width stays on the
                // last word's line instead of wrapping alone.
                val space = SpannableString("\u00a0")
                space.setSpan(FixedWidthSpan(suffix), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(space)
            }
            status.text = builder
            status.setTextColor(textColor)
        }
        // The top margin is cleared on every bind so a header offset from an earlier message does
        // not carry over to a recycled row.
        val params = status.layoutParams as FrameLayout.LayoutParams
        params.topMargin = 0
        status.layoutParams = params
        if (text != null && header.visibility == View.VISIBLE) {
            // Posting waits for layout, so the header's height is measured before it becomes the
            // status line's top margin.
            header.post {
                // Once the header is laid out, push the status line below it.
                val lp = binding.status.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = binding.header.height
                binding.status.layoutParams = lp
            }
        }
        // The listener is set to null for other kinds, which drops any listener left from a
        // previous bind.
        val clickable = kind == MessageKind.OneLook || kind == MessageKind.NeedsFullApp
        status.setOnClickListener(
            if (clickable) View.OnClickListener { adapter.onStatusClick(message, kind) } else null,
        )
        status.isClickable = clickable
    }

    /**
     * Running inside the adapter resolves currentUserId, avatarCache, animateEntrance and activity
     * against it. Chips are rebuilt from scratch on each call.
     */
    fun bindReactions(message: Message) = adapter.run {
            val density = adapter.density
            // Entries that are not Reaction are ignored. Counting by emoji turns thumbs, thumbs,
            // heart into two chips: thumbs 2 and heart 1.
            val reactions = message.reactions.filterIsInstance<Reaction>()
            val groups = reactions.groupingBy { it.emoji }.eachCount()
            binding.reactions.isGone = groups.isEmpty()
            binding.reactions.removeAllViews()
            if (groups.isNotEmpty()) {
                // Only the first reaction found from the current user marks a chip as mine.
                val myEmoji = reactions.find { it.userId == currentUserId }?.emoji
                val currentEmojis = groups.keys.toSet()
                // Remember this message's emoji set and get the previous one for entrance detection.
                val previouslySeen = avatarCache.put(message.messageId, currentEmojis)
                groups.forEach { (emoji, count) ->
                    val isMine = emoji == myEmoji
                    // Animate only a chip that just appeared on a previously-seen message.
                    val animate = animateEntrance && previouslySeen != null && emoji !in previouslySeen
                    val chip = TextView(activity).apply {
                        setTextAppearance(R.style.Message_Reaction)
                        setTypeface(typeface, Typeface.BOLD)
                        // A count is shown only when more than one person used the emoji.
                        text = if (count > 1) "$emoji $count" else emoji
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        // My reaction: accent text and an accent-tinted fill.
                        setTextColor(
                            activity.resolveColor(
                                if (isMine) R.attr.channelAccent else R.attr.channelTextSecond,
                            ),
                        )
                        val hPad = (8 * density).toInt()
                        val vPad = (3 * density).toInt()
                        setPadding(hPad, vPad, hPad, vPad)
                        background = GradientDrawable().apply {
                            // A radius far above the chip's height gives fully rounded pill ends.
                            cornerRadius = 999f * density
                            // Keeps the stroke at least 1 px where density would truncate it to 0,
                            // for example 0.75.
                            val strokeWidth = (1 * density).toInt().coerceAtLeast(1)
                            if (isMine) {
                                // An alpha of 38 out of 255, about 15 percent, tints the fill with
                                // the accent color while the stroke stays fully opaque.
                                setColor(ColorUtils.setAlphaComponent(activity.resolveColor(R.attr.channelAccent), 38))
                                setStroke(strokeWidth, activity.resolveColor(R.attr.channelAccent))
                            } else {
                                setColor(activity.resolveColor(R.attr.channelMutedOverlay))
                                setStroke(strokeWidth, activity.resolveColor(R.attr.channelLine))
                            }
                        }
                        stateListAnimator =
                            AnimatorInflater.loadStateListAnimator(context, R.animator.pressable_scale)
                        setOnClickListener { adapter.onReactionClick(message, emoji) }
                        if (animate) {
                            // Pop in with a slight overshoot.
                            scaleX = 0f; scaleY = 0f
                            animate()
                                .scaleX(1f).scaleY(1f)
                                .setDuration(320)
                                .setInterpolator(OvershootInterpolator(2.0f))
                                .start()
                        }
                    }
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // The end margin spaces the chips apart, following layout direction.
                        marginEnd = (4 * density).toInt()
                    }
                    binding.reactions.addView(chip, params)
                }
            }
        }

    /** Sizes the media view to [frameW] and the aspect-fit height, clamped to 0.4–1.7 times the width. */
    fun updateHeightForWidth(frameW: Int, aspect: Double) {
            val lp = binding.media.layoutParams
            lp.width = frameW
            val width = frameW.toFloat()
            // Height is width divided by aspect, then clamped. With width 1000, aspect 0.5 gives
            // 2000, which is cut to 1700, and aspect 4 gives 250, which is raised to 400.
            lp.height = (frameW / aspect).toInt().coerceIn((0.4f * width).toInt(), (width * 1.7f).toInt())
            binding.media.layoutParams = lp
        }

    companion object {
        /** Sets a label's text and color, with an optional tinted end icon. */
        @JvmStatic
        fun setLabelWithIcon(view: TextView, text: String, iconRes: Int, adapter: ThreadAdapter, color: Int) {
            // An iconRes of 0 clears the end drawable. Otherwise the icon is tinted with the same
            // color as the text and placed at the end side, which follows layout direction.
            view.text = text
            view.setTextColor(color)
            view.setCompoundDrawablesRelative(
                null,
                null,
                if (iconRes != 0) adapter.tintedDrawable(iconRes, color, 14) else null,
                null,
            )
        }
    }
}
