/*
 * Builds one of two credential kinds from a single string and checks that string for the chosen
 * kind before the constructor returns.
 */
package app.credentials;

import android.os.Bundle;

import org.json.JSONObject;

public final class PasswordOrPasskeyCredential extends androidx.credentials.Credential {
    public PasswordOrPasskeyCredential(String str, Bundle bundle, int i) {
        // kind 1 is a public key credential, any other kind a password credential
        super(i == 1 ? "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" : "android.credentials.TYPE_PASSWORD_CREDENTIAL", bundle);
        switch (i) {
            case 1:
                // Empty input is rejected before parsing. For example "{}" passes, while "abc"
                // makes JSONObject throw and is rethrown below with the same message, dropping the
                // parse error.
                if (str.length() == 0) {
                    throw new IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON");
                }
                try {
                    new JSONObject(str);
                    return;
                } catch (Exception unused) {
                    throw new IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON");
                }
            default:
                // Any kind other than 1, such as 0, only needs a non-empty password, and its
                // format is not checked.
                if (str.length() <= 0) {
                    throw new IllegalArgumentException("password should not be empty");
                }
                return;
        }
    }
}
