package app.credentials;

/**
 * Holds one credential, and null is not rejected here.
 */
public final class CredentialResult {
    public final M2.o_2 credential;

    public CredentialResult(M2.o_2 credential) {
        this.credential = credential;
    }
}
