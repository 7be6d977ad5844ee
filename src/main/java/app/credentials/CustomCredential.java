/*
 * Credential with a type chosen by the caller; an empty type is rejected after super runs, and a
 * null type throws NullPointerException.
 */
package app.credentials;

import android.os.Bundle;

public class CustomCredential extends androidx.credentials.Credential {
    public CustomCredential(String type, Bundle bundle) {
        super(type, bundle);
        if (type.length() <= 0) {
            throw new IllegalArgumentException("type should not be empty");
        }
    }
}
