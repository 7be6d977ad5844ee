package security

import app.auth.GoogleSignInHelper
import app.velvilin.lite.ui.settings.DeleteAccountActivity

/**
 * Confirms the person at the screen with a fresh Google sign-in before an account without a password is deleted.
 * A success carries the ID token the server checks.
 */
object AccountVerifier {
    suspend fun verify(activity: DeleteAccountActivity) = GoogleSignInHelper.signIn(activity)
}
