/*
 * Builds the chat appearance screen top to bottom: a bubble preview card, pill rows for bubble
 * shape and reaction emoji, switches, and a card where the reaction rain can be tried. Every
 * control writes straight to the shared preferences or to settings.selectedEmoji in its callback.
 * The shape pills and the large-emoji switch save first and then redraw the preview, because the
 * preview reads those same preferences back. addOptionRow keeps the picked value in a local
 * variable and recolours its pills on each tap. The companion repeats the preview and highlight
 * steps as static functions that take the activity as a parameter.
 */
package app.velvilin.lite.ui.settings

import android.animation.AnimatorInflater
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.velvilin.lite.R
import chat.EmojiPicker
import chat.EmojiRainView
import app.factory.ServiceLocator
import data.BubbleShape
import installation.ViewBuilder
import app.jsonparse.DeferredAction
import W0.SettingsScreen
import theme.ThemeColors
import views.ViewUtils

/**
 * Chat-screen appearance settings. The preview card at the top is
 * redrawn when the bubble shape or the large-emoji switch changes.
 */
class ChatSettingsActivity : SettingsScreen() {

    override fun getRoute() = "settings/chat"
    override fun titleRes() = R.string.settings_chat

    /**
     * The preview card goes into binding.content before any row is built, so it sits at the top of
     * the screen.
     */
    override fun buildRows() {
        val settings = ServiceLocator.getSettings()
        val density = resources.displayMetrics.density

        // Live preview of the message bubbles.
        val preview = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_card)
            val p = (12 * density).toInt()
            setPadding(p, p, p, p)
        }
        binding.content.addView(
            FrameLayout(this).apply {
                val m = (16 * density).toInt()
                setPadding(m, (12 * density).toInt(), m, 0)
                addView(preview)
            }
        )
        // The saved values are read on every call, not captured once, so a redraw always shows
        // what a callback has just written. removeAllViews stops repeated calls from stacking up
        // chips.
        fun renderPreview() {
            preview.removeAllViews()
            preview.addView(createChip(getString(R.string.chat_preview_incoming), false))
            preview.addView(createChip(getString(R.string.chat_preview_outgoing), true))
            // This default of true matches the large-emoji switch below, so the preview and the
            // switch agree while the key is unset.
            if (settings.prefs.getBoolean("chat_emoji_xl", true)) {
                preview.addView(
                    TextView(this).apply {
                        text = "🔥🔥"
                        textSize = 44f
                    }
                )
            } else {
                preview.addView(createChip("🔥🔥", false))
            }
        }
        renderPreview()
        val prefs = settings.prefs

        rows.addHeader(getString(R.string.chat_shape_title))
        // Each shape id gets the string resource named after it. When stringByName returns null,
        // the raw id is used as the label.
        val shapeOpts = BubbleShape.SHAPES.map { id ->
            id to (ViewUtils.stringByName(this, "chat_settings_shape_names_$id") ?: id)
        }
        // "round" is used both when the key is missing and when getString returns null, the same
        // fallback createChip uses. The value is saved before renderPreview because createChip
        // reads it back from the preferences.
        addOptionRow(shapeOpts, prefs.getString("chat_shape", "round") ?: "round") {
            prefs.edit().putString("chat_shape", it).apply()
            renderPreview()
        }
        rows.addCaptionRes(R.string.chat_shape_hint)

        rows.addSwitch(
            getString(R.string.chat_emoji_xl),
            getString(R.string.chat_emoji_xl_desc),
            prefs.getBoolean("chat_emoji_xl", true)
        ) {
            prefs.edit().putBoolean("chat_emoji_xl", it).apply()
            renderPreview()
        }

        // Reaction emoji
        rows.addHeader(getString(R.string.chat_emoji_title))
        // The first eight picker entries are offered as quick choices.
        val quick: List<String> = EmojiPicker.emojis.take(8).map { it as String }
        // A saved emoji outside the quick eight, say "🎈", is appended as a ninth choice so the
        // current value has a pill to highlight. An empty selection, or one already among the
        // eight, leaves eight.
        val shownEmojis = if (settings.selectedEmoji in quick || settings.selectedEmoji.isEmpty()) quick else quick + settings.selectedEmoji
        // Each emoji is its own value, "" is the default pill and "…" is the pill for more. With
        // nine emoji shown, the row has eleven pills.
        val emojiOpts = shownEmojis.map { it to it } + ("" to getString(R.string.chat_emoji_default)) + ("…" to getString(R.string.chat_emoji_more))
        addOptionRow(emojiOpts, settings.selectedEmoji) {
            // At this point addOptionRow has already moved its highlight to the "…" pill. The
            // emoji chosen in the picker only updates settings.selectedEmoji.
            if (it == "…") {
                EmojiPicker.show(this, settings.selectedEmoji) { picked -> settings.selectedEmoji = picked as String }
            } else {
                settings.selectedEmoji = it
            }
        }
        rows.addCaptionRes(R.string.chat_emoji_hint)

        // Animated reaction rain
        rows.addSwitch(
            getString(R.string.chat_rain),
            getString(R.string.chat_rain_desc),
            prefs.getBoolean("chat_rain", true)
        ) {
            prefs.edit().putBoolean("chat_rain", it).apply()
        }

        // Playground where the reaction rain can be tried out.
        val rainView = EmojiRainView(this)
        // The button's action is given rainView and settings.
        val button = ViewBuilder.addButton(rows, "🎉 " + getString(R.string.chat_rain_preview), DeferredAction(rainView, 5, settings), 0)
        // Android lets a view have only one parent. The button is detached from binding.content so
        // it can be added to the playground below.
        binding.content.removeView(button)
        val playground = FrameLayout(this).apply {
            setBackgroundResource(R.drawable.bg_card)
            // In a FrameLayout, later children draw on top. The rain view is added after the
            // button and fills the card, so it draws over it.
            addView(button, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(rainView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        binding.content.addView(
            FrameLayout(this).apply {
                val m = (16 * density).toInt()
                setPadding(m, (4 * density).toInt(), m, (8 * density).toInt())
                // The fixed 132 dp height gives the rain a bounded area.
                addView(playground, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (132 * density).toInt()))
            }
        )

        rows.addSwitch(
            getString(R.string.chat_animations),
            getString(R.string.chat_animations_desc),
            prefs.getBoolean("chat_animations", true)
        ) {
            prefs.edit().putBoolean("chat_animations", it).apply()
        }

        rows.addSwitch(
            getString(R.string.chat_gif_autoplay),
            getString(R.string.chat_gif_autoplay_desc),
            prefs.getBoolean("chat_gif_autoplay", true)
        ) {
            prefs.edit().putBoolean("chat_gif_autoplay", it).apply()
        }
        rows.addCaptionRes(R.string.chat_gif_autoplay_hint)
    }

    /** A horizontal row of single-choice pills, the selected one highlighted with the accent colours. */
    @Suppress("SetTextI18n")
    private fun addOptionRow(
        options: List<Pair<String, String>>,
        selected: String,
        onPick: (String) -> Unit
    ) {
        val density = resources.displayMetrics.density
        val row = LinearLayout(this).apply {
            setPadding((16 * density).toInt(), 0, (16 * density).toInt(), 0)
        }
        // current is shared by highlight and every click listener of this row only. Each call gets
        // its own copy, so the shape row and the emoji row track their choices independently.
        var current = selected
        fun highlight() {
            for (i in 0 until row.childCount) {
                // The cast holds because the loop below adds only TextViews to row.
                val pill = row.getChildAt(i) as TextView
                // The tag holds the option value and is compared by equality. An empty selection
                // therefore lights the default pill, and a value that matches no option lights
                // none.
                val isOn = pill.tag == current
                pill.setTextColor(ThemeColors.color(this, if (isOn) R.attr.sf_on_accent else R.attr.sf_text))
                (pill.background as GradientDrawable).setColor(ThemeColors.color(this, if (isOn) R.attr.sf_accent else R.attr.sf_card))
            }
        }
        for ((value, label) in options) {
            row.addView(
                TextView(this).apply {
                    tag = value
                    setTextAppearance(R.style.TextAppearance_VelviLin_Body)
                    setTypeface(typeface, Typeface.BOLD)
                    text = label
                    gravity = Gravity.CENTER
                    minHeight = (40 * density).toInt()
                    background = GradientDrawable().apply {
                        // A radius far larger than any pill's height gives fully rounded ends.
                        cornerRadius = 999 * density
                    }
                    setPadding((14 * density).toInt(), 0, (14 * density).toInt(), 0)
                    stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.sf_press)
                    // The highlight is updated before onPick. The tap shows even when onPick opens
                    // a dialog, as the "…" emoji pill does.
                    setOnClickListener {
                        current = value
                        highlight()
                        onPick(value)
                    }
                },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = (8 * density).toInt()
                }
            )
        }
        // This first pass colours the pills; before it, their backgrounds have no colour set.
        highlight()
        binding.content.addView(HorizontalScrollView(this).apply {
            isHorizontalScrollBarEnabled = false
            addView(row)
        })
    }

    /** A preview bubble in the saved shape and the bubble colours. */
    @Suppress("SetTextI18n")
    private fun createChip(text: String, outgoing: Boolean): FrameLayout {
        val density = resources.displayMetrics.density
        // The shape is read from the preferences on each call, so a chip built after a save shows
        // the new shape.
        val shape = ServiceLocator.getSettings().prefs.getString("chat_shape", "round") ?: "round"
        // BubbleShape supplies one radius per corner in dp. They are scaled here to pixels, so 8
        // dp at density 2.0 becomes 16 px.
        val radii = BubbleShape.radii(shape, outgoing).map { it * density }
        return FrameLayout(this).apply {
            // The 3 dp top and bottom padding spaces the stacked bubbles 6 dp apart.
            setPadding(0, (3 * density).toInt(), 0, (3 * density).toInt())
            addView(
                TextView(this@ChatSettingsActivity).apply {
                    setTextAppearance(R.style.TextAppearance_VelviLin_Body)
                    this.text = text
                    setTextColor(ThemeColors.color(this@ChatSettingsActivity, if (outgoing) R.attr.sf_bubble_out_text else R.attr.sf_bubble_in_text))
                    background = GradientDrawable().apply {
                        setColor(ThemeColors.color(this@ChatSettingsActivity, if (outgoing) R.attr.sf_bubble_out else R.attr.sf_bubble_in))
                        // GradientDrawable takes an x and a y radius per corner, in the order
                        // top-left, top-right, bottom-right, bottom-left. Each entry from radii is
                        // used for both.
                        cornerRadii = floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3])
                    }
                    val h = (12 * density).toInt()
                    val v = (8 * density).toInt()
                    setPadding(h, v, h, v)
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    if (outgoing) Gravity.END else Gravity.START
                )
            )
        }
    }

    /**
     * These static forms do the same work as renderPreview and highlight but take the activity,
     * the row and the settings as explicit parameters.
     */
    companion object {
        /** Compose stability flag, read by the chat-setting callbacks in W0. */
        @JvmField
        val defaultCount = 0

        /** Redraws the bubble preview in [preview] from the saved settings (the callbacks' form of renderPreview). */
        @JvmStatic
        fun fillPreview(preview: LinearLayout, activity: ChatSettingsActivity, settings: app.account.MessageOwner) {
            // Same steps and same chat_emoji_xl default as renderPreview, so both draw an
            // identical preview.
            preview.removeAllViews()
            preview.addView(activity.createChip(activity.getString(R.string.chat_preview_incoming), false))
            preview.addView(activity.createChip(activity.getString(R.string.chat_preview_outgoing), true))
            if (settings.prefs.getBoolean("chat_emoji_xl", true)) {
                preview.addView(TextView(activity).apply {
                    text = "🔥🔥"
                    textSize = 44f
                })
            } else {
                preview.addView(activity.createChip("🔥🔥", false))
            }
        }

        /** Draws the pill of [row] whose tag is [selected]'s value with the accent colours, the others plainly. */
        @JvmStatic
        fun highlightSelected(row: LinearLayout, selected: kotlin.jvm.internal.Ref.ObjectRef<*>, activity: ChatSettingsActivity) {
            for (i in 0 until row.childCount) {
                val pill = row.getChildAt(i) as TextView
                // selected.element plays the role of highlight's current; pills whose tag equals
                // it get the accent colours.
                val isOn = pill.tag == selected.element
                pill.setTextColor(ThemeColors.color(activity, if (isOn) R.attr.sf_on_accent else R.attr.sf_text))
                (pill.background as GradientDrawable).setColor(ThemeColors.color(activity, if (isOn) R.attr.sf_accent else R.attr.sf_card))
            }
        }
    }
}
