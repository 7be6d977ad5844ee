package common

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import search.GifSearchState

/**
 * The send button of the report dialog: sends the checked reason (its tag holds the reason key)
 * and the typed details. The button stays disabled while the report is on its way.
 */
class RadioSubmitListener(
    private val binding: GifSearchState,
    private val activity: AppCompatActivity,
    private val userId: Int,
    private val messageId: Long?,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val options = binding.options as RadioGroup
        val checked = options.findViewById<RadioButton>(options.checkedRadioButtonId) ?: return
        view.isEnabled = false
        activity.lifecycleScope.launch {
            GifSearchTask().searchAndDismiss(userId, messageId, checked.tag as String, binding, dialog, activity, view)
        }
    }
}
