package app.badge

import androidx.appcompat.app.AppCompatActivity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.bottomsheet.BottomSheetDialog as BadgeDialog
import app.factory.ServiceLocator
import kotlin.jvm.internal.Ref
import app.network.ApiException
import ui.MessageUi

/**
 * Holds the badge dialog's views and the Ref holders it shares with its caller, so that one save
 * call can send a profile update and then refresh the selection UI from those same holders.
 */
class PremiumBadgeSaver(
    private val colorMode: Boolean,
    private val colorValue: String,
    private val badgeHidden: Boolean,
    private val textState: Ref.ObjectRef<String?>,
    private val text: String?,
    private val hiddenState: Ref.BooleanRef,
    private val hiddenFlag: Boolean,
    private val textField: EditText,
    private val dialog: BadgeDialog,
    private val errorView: TextView,
    private val busyState: Ref.BooleanRef,
    private val badgeImage: ImageView,
    private val badgeIconRes: Int,
    private val checkBox: CheckBox,
    private val container: LinearLayout,
    private val items: ArrayList<Any>,
    private val adapter: HueSlider,
    private val saveButton: MaterialButton,
    private val dispatcher: AppCompatActivity,
    private val density: Float
) {
    /**
     * Sends a single field: premiumBadgeColor with colorValue when colorMode is true, otherwise
     * premiumBadgeHidden with badgeHidden.
     */
    suspend fun save() {
        try {
            ServiceLocator.getCache().updateProfile(
                mapOf(if (colorMode) Pair("premiumBadgeColor", colorValue) else Pair("premiumBadgeHidden", badgeHidden))
            )
        } catch (e: ApiException) {
            // Restore the previous values after a failed update
            textState.element = text
            // The Ref holders are shared, so the caller sees these reverted values too.
            hiddenState.element = hiddenFlag
            // A null text leaves the field empty.
            textField.setText(text ?: "")
            // Only the premium_required code closes the dialog; any other ApiException code shows
            // the error view instead.
            if (e.code == "premium_required") dialog.dismiss() else errorView.visibility = View.VISIBLE
        } finally {
            // Cleared in finally, so it resets on success and on any exception before
            // updateSelection reads busyState.
            busyState.element = false
            MessageUi.updateSelection(
                badgeImage, badgeIconRes, textState, hiddenState, checkBox,
                container, items, adapter, textField, saveButton, busyState, dispatcher, density
            )
        }
    }
}
