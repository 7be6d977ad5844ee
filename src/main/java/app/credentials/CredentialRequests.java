/*
 * Static helpers around the platform android.credentials builders, used to build a get-credential
 * request and its options.
 */
package app.credentials;

import android.adservices.measurement.DeletionRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class CredentialRequests {
    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }

    /**
     * Builds an option with a fixed credential type string; the first bundle is the retrieval data
     * and the second the candidate query data, in the platform builder's argument order.
     */
    public static CredentialOption.Builder createGoogleIdOption(Bundle bundle, Bundle bundle2) {
        return new CredentialOption.Builder("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", bundle, bundle2);
    }

    public static void createDeletionRequest() {
        new DeletionRequest.Builder();
    }

    public static GetCredentialRequest.Builder createRequestBuilder(Bundle bundle) {
        return new GetCredentialRequest.Builder(bundle);
    }

    public static void clearStub() {
    }

    public static void initStub() {
    }

    /**
     * Marks the option as requiring a system credential provider and returns the same builder, so
     * calls can be chained.
     */
    public static CredentialOption.Builder releaseStub(CredentialOption.Builder builder) {
        return builder.setIsSystemProviderRequired(true);
    }

    public static void resetStub() {
    }

    public static void checkStub() {
    }
}
