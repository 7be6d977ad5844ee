package app.velvilin.lite.ui.login

import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.factory.ServiceLocator
import app.network.ApiException
import app.util.errorMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import common.DialogButtonListener

/**
 * Signs in with a Google ID token and opens the main screen. When the server wants the terms
 * accepted first (an acceptTerms error), the consent text is shown and its OK button signs in again
 * with [acceptTerms] set (DialogButtonListener mode 1 -> R0.LoginAction).
 */
suspend fun LoginActivity.loginWithGoogleToken(idToken: String, acceptTerms: Boolean) {
    setLoading(true)
    try {
        ServiceLocator.getState().signInWithGoogle(idToken, LoginActivity.getSupportedLanguage(), acceptTerms)
        openMainScreen()
    } catch (e: ApiException) {
        setLoading(false)
        if (!acceptTerms && e.params.containsKey("acceptTerms")) {
            val dialog = MaterialAlertDialogBuilder(this)
                .setMessage(buildTermsText(2131755791))
                .setPositiveButton(android.R.string.ok, DialogButtonListener(this, 1, idToken))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            // The terms and privacy links in the message stay tappable.
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        } else {
            showError(errorMessage(this, e))
        }
    }
}
