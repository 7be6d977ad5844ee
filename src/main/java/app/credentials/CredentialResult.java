/*
 * Immutable holder for the single credential that a credential request returns.
 */
package app.credentials;

public final class CredentialResult {
    public final androidx.credentials.Credential credential;

    public CredentialResult(androidx.credentials.Credential credential) {
        this.credential = credential;
    }
}
