/*
 * Exposes the Google Sign-In API handle through one static field, assigned once when the class is
 * first initialized.
 */
package app.auth;

import com.google.android.gms.auth.api.Auth;

import com.google.android.gms.common.api.Api;

public abstract class AuthApi {
    public static final Api googleSignInApi;

    static {
        googleSignInApi = Auth.GOOGLE_SIGN_IN_API;
    }
}
