package ui

import app.velvilin.lite.R

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.badge.HueSlider
import app.velvilin.lite.api.MessageReaders
import chat.ThreadChannel
import chat.loadReaders
import com.google.android.material.button.MaterialButton
import common.BadgeStyles
import common.ColorUtilKt
import common.DeferredViewAdder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.ThemeColors

/** The premium-badge colour picker's state view, the message readers panel and list helpers. */
object MessageUi {
    @JvmStatic
    fun <T> listOf(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> wrapInList(element: T): List<T> = kotlin.collections.listOf(element)

    /**
     * Shows the picker's current choice: the badge in [color] (dimmed while [hidden]), the hide
     * box, the ringed swatch of [color] among [swatches] (pairs of hex and cell), the slider and
     * the typed hex. While [busy] nothing can be changed.
     */
    @JvmStatic
    fun updateSelection(
        badge: ImageView, level: Int, color: Ref.ObjectRef<String?>, hidden: Ref.BooleanRef, hideBox: CheckBox,
        list: LinearLayout, swatches: ArrayList<*>, slider: HueSlider, input: EditText, applyButton: MaterialButton,
        busy: Ref.BooleanRef, activity: AppCompatActivity, density: Float,
    ) {
        val current = color.element
        BadgeStyles.bindBadgeIcon(badge, level, current, hidden.element, true)
        hideBox.isChecked = hidden.element
        hideBox.isEnabled = !busy.element
        val ring = ThemeColors.resolveColor(activity, R.attr.colorPrimary)
        for (entry in swatches) {
            val (hex, cell) = entry as Pair<*, *>
            val view = cell as View
            view.background = if (hex == current) GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setStroke(maxOf(1, (2 * density).toInt()), ring)
            } else null
            view.isEnabled = !busy.element
        }
        list.alpha = if (busy.element) 0.5f else 1f
        slider.setColor(current)
        slider.isEnabled = !busy.element
        if (input.text.toString() != (current ?: "") && !input.hasFocus()) input.setText(current ?: "")
        input.isEnabled = !busy.element
        applyButton.isEnabled = !busy.element && ColorUtilKt.normalizeHex(input.text.toString()) != null
        applyButton.backgroundTintList = ColorStateList.valueOf(ring)
    }

    @JvmStatic
    fun showReaders(
        badge: ImageView, level: Int, color: Ref.ObjectRef<String?>, hidden: Ref.BooleanRef, hideBox: CheckBox,
        list: LinearLayout, swatches: ArrayList<*>, slider: HueSlider, input: EditText, applyButton: MaterialButton,
        busy: Ref.BooleanRef, activity: AppCompatActivity, density: Float,
    ) = updateSelection(badge, level, color, hidden, hideBox, list, swatches, slider, input, applyButton, busy, activity, density)

    /**
     * Loads who read message [messageId] into [container] (showing [readers] until the fresh list
     * arrives); the running load is kept in [loadJob].
     */
    @JvmStatic
    fun showReaders(
        readers: MessageReaders, loadJob: Ref.ObjectRef<Job?>, activity: AppCompatActivity, container: LinearLayout,
        panel: DeferredViewAdder, channel: ThreadChannel, density: Float, messageId: Long,
    ) {
        loadJob.element = activity.lifecycleScope.launch {
            container.loadReaders(messageId, readers, activity, panel, channel, density, loadJob)
        }
    }
}
