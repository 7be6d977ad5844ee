package R0

import app.velvilin.lite.ui.login.LoginActivity
import app.velvilin.lite.ui.login.loginWithGoogleToken
import kotlinx.coroutines.CoroutineScope

/** Google sign-in with [idToken] again, launched from the terms dialog with [acceptTerms] set. */
class LoginAction(
    private val activity: LoginActivity,
    private val idToken: String,
    private val acceptTerms: Boolean,
    completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loginWithGoogleToken(idToken, acceptTerms)
}
