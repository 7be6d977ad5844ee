package app.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.badge.HueSlider
import app.badge.PremiumBadgeSaver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** The premium-badge colour picker's change step. */
object MessageUi {
    /**
     * Applies a pick: [newColor] when [colorMode], else the hide flag [newHidden]. The picker shows
     * the new state at once and is locked while the profile is saved; a failed save restores the
     * old values (see PremiumBadgeSaver).
     */
    @JvmStatic
    fun applyFolderChange(
        color: Ref.ObjectRef<String?>, hidden: Ref.BooleanRef, input: EditText, busy: Ref.BooleanRef, errorView: TextView,
        activity: AppCompatActivity, badge: ImageView, level: Int, hideBox: CheckBox, list: LinearLayout,
        swatches: ArrayList<Any>, slider: HueSlider, applyButton: MaterialButton, density: Float, sheet: BottomSheetDialog,
        newColor: String?, newHidden: Boolean, colorMode: Boolean,
    ) {
        if (busy.element) return
        val oldColor = color.element
        val oldHidden = hidden.element
        if (colorMode) color.element = newColor
        hidden.element = newHidden
        busy.element = true
        errorView.visibility = View.GONE
        ui.MessageUi.updateSelection(badge, level, color, hidden, hideBox, list, swatches, slider, input, applyButton, busy, activity, density)
        val saver = PremiumBadgeSaver(
            colorMode, newColor ?: "", newHidden, color, oldColor, hidden, oldHidden, input, sheet, errorView, busy,
            badge, level, hideBox, list, swatches, slider, applyButton, activity, density,
        )
        activity.lifecycleScope.launch { saver.save() }
    }
}
