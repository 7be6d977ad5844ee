/*
 * Completes a Task with an auth token result once a persisted entry is registered and
 * TokenValidator.needsRefresh reports its token still fresh; any other entry returns false and
 * leaves the callback open. fail forwards the exception to the same callback.
 */
package token;

import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class TokenSuccessHandler implements TokenHandler {

    public final TokenValidator validator;
    public final com.google.android.gms.tasks.TaskCompletionSource callback;

    public TokenSuccessHandler(TokenValidator validator, com.google.android.gms.tasks.TaskCompletionSource callback) {
        this.validator = validator;
        this.callback = callback;
    }

    @Override
    public boolean accept(PersistedInstallationEntry model) {
        if (model.isRegistered() && !validator.needsRefresh(model)) {
            String type = model.getAuthToken();
            String token;

            if (type == null) {
                // A registered, fresh entry without a token fails loudly here instead of
                // completing the task with null.
                throw new NullPointerException("Null token");
            }

            token = type;

            long expiresAt = model.getExpiresInSecs();
            long currentAt = model.getTokenCreationEpochInSecs();

            // setResult, unlike trySetResult, throws if the task is already complete.
            callback.setResult(InstallationTokenResult.builder().setToken(token).setTokenExpirationTimestamp(expiresAt).setTokenCreationTimestamp(currentAt).build());

            return true;
        }

        return false;
    }

    @Override
    public boolean fail(Exception e) {
        callback.trySetException(e);
        // trySetException does nothing on a completed task, and fail always reports the error as
        // handled.
        return true;
    }
}
