/*
 * Wraps a list of credential options and rejects an empty list at construction; a null list throws
 * NullPointerException on isEmpty.
 */
package app.credentials;

import java.util.List;

public final class CredentialRequest {
    public final List credentialOptions;

    public CredentialRequest(List credentialOptions) {
        this.credentialOptions = credentialOptions;
        if (credentialOptions.isEmpty()) {
            throw new IllegalArgumentException("credentialOptions should not be empty");
        }
    }
}
