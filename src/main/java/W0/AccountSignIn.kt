package W0

import app.factory.ServiceLocator
import app.network.ApiException
import app.auth.GoogleSignInHelper
import app.auth.SignInOutcome.Cancelled as SignInCancelled
import app.auth.SignInOutcome.Failed as SignInFailed
import app.auth.SignInOutcome.Success as SignInSuccess
import W1.ViewUtils
import app.velvilin.lite.R
import app.velvilin.lite.ui.settings.AccountActivity
import q3.ViewHelpers
import android.widget.TextView

/** Runs the Google account call and reloads; a failure is shown in [errorText]. */
private suspend fun AccountActivity.linkAccount(errorText: TextView) {
    try {
        ServiceLocator.getCache().linkGoogleAccount()
        reload()
    } catch (e: ApiException) {
        ViewHelpers.showMessage(
            errorText,
            if (e.code == "set_password_first") getString(R.string.account_set_password_first)
            else ViewUtils.errorMessage(this, e), true
        )
    }
}

/** Signs in with Google and sends the token to the account service; a failure is shown in [errorText]. */
private suspend fun AccountActivity.signInAccount(errorText: TextView) {
    when (val result = GoogleSignInHelper.signIn(this)) {
        is SignInSuccess -> {
            try {
                ServiceLocator.getCache().loginWithGoogleToken(result.token)
                reload()
            } catch (e: ApiException) {
                // An idToken extra on the failure switches to the Google account message.
                val idToken = e.extras["idToken"] as String?
                ViewHelpers.showMessage(
                    errorText,
                    if (idToken != null) ViewUtils.googleAccountMessage(this, idToken)
                    else ViewUtils.errorMessage(this, e), true
                )
            }
        }
        // Cancelling shows nothing and does not reload.
        SignInCancelled -> {}
        SignInFailed -> ViewHelpers.showMessage(
            errorText, ViewUtils.errorMessage(this, ApiException(0, "google_auth_failed")), true
        )
    }
}

/**
 * The account screen's Google row actions, launched by AccountLaunchAction: kind 0 runs
 * [linkAccount] (unlinking), any other kind [signInAccount] (linking a Google account).
 */
class AccountSignIn(
    private val activity: AccountActivity,
    private val errorText: TextView,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (kind == 0) activity.linkAccount(errorText) else activity.signInAccount(errorText)
    }
}

/** Shows the account rows again, from the profile the account calls have just re-read. */
private fun AccountActivity.reload() {
    binding().content.removeAllViews()
    buildRows()
}
