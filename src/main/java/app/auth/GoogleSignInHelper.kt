package app.auth

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

/** How a Google sign-in ended. */
sealed class SignInOutcome {
    /** The account chooser returned an ID token for the server to check. */
    class Success(@JvmField val token: String) : SignInOutcome() {
        val idToken: String get() = token
    }

    /** The user closed the chooser. */
    object Cancelled : SignInOutcome()

    /** No Google account could be used, or the answer was not an ID token. */
    object Failed : SignInOutcome()
}

/** Asks the system credential manager for a Google ID token for this app's client id. */
object GoogleSignInHelper {
    const val CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"

    suspend fun signIn(activity: Activity): SignInOutcome {
        val option = GetGoogleIdOption.Builder()
            .setServerClientId(CLIENT_ID)
            // Any account on the device may be picked, not only ones that used the app before.
            .setFilterByAuthorizedAccounts(false)
            .build()
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        return try {
            val credential = CredentialManager.create(activity).getCredential(activity, request).credential
            if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                SignInOutcome.Success(GoogleIdTokenCredential.createFrom(credential.data).idToken)
            } else {
                SignInOutcome.Failed
            }
        } catch (e: GetCredentialCancellationException) {
            SignInOutcome.Cancelled
        } catch (e: GetCredentialException) {
            SignInOutcome.Failed
        } catch (e: GoogleIdTokenParsingException) {
            SignInOutcome.Failed
        }
    }
}
