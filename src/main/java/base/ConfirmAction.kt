package base

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.factory.ServiceLocator
import app.media.BackgroundTaskCoroutine
import app.network.ApiException
import app.util.ViewUtils
import app.velvilin.lite.R
import app.velvilin.lite.ui.settings.AccountActivity
import app.velvilin.lite.ui.settings.DeleteAccountActivity
import common.Dialogs
import kotlinx.coroutines.launch
import views.ViewHelpers

/**
 * Confirm buttons of the account screens. Kind 0 (AccountActivity) sets or changes the password; kind 1
 * (DeleteAccountActivity) deletes the account with its password once the confirmation box is ticked.
 */
class ConfirmAction private constructor(
    private val kind: Int,
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    private val d: Any?
) : () -> Unit {

    /** [currentPassword] is null when the account has no password yet. */
    constructor(newPassword: EditText, status: TextView, activity: AccountActivity, currentPassword: EditText?) :
        this(0, newPassword, status, activity, currentPassword)

    constructor(confirmed: CheckBox, activity: DeleteAccountActivity, password: EditText, status: TextView) :
        this(1, confirmed, activity, password, status)

    override fun invoke() {
        if (kind == 0) {
            val password = (a as EditText).text.toString()
            val status = b as TextView
            val activity = c as AccountActivity
            val current = (d as EditText?)?.text?.toString()
            activity.lifecycleScope.launch {
                try {
                    ServiceLocator.getCache().changePassword(password, current)
                    // The rows are rebuilt for the new state (a password is now set), so the result is a toast.
                    Dialogs.showToast(activity, activity.getString(2131755063))
                    activity.refreshRows()
                } catch (e: ApiException) {
                    ViewHelpers.setStatusText(status, ViewUtils.errorMessage(activity, e), true)
                }
            }
        } else if ((a as CheckBox).isChecked) {
            // Nothing happens until the confirmation box is ticked.
            val activity = b as DeleteAccountActivity
            val status = d as TextView
            ViewHelpers.setStatusText(status, activity.getString(R.string.settings_deleting), false)
            val delete = BackgroundTaskCoroutine((c as EditText).text.toString(), null, status, activity, null)
            activity.lifecycleScope.launch { delete.invoke(this) }
        }
    }
}
