/*
 * Completes a Task with an installation's id once the persisted entry has a usable status. accept
 * hands the fid to the callback for unregistered, registered or errored entries and returns true;
 * otherwise it returns false.
 */
package token;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class StatusHandler implements TokenHandler {

    public final com.google.android.gms.tasks.TaskCompletionSource callback;

    public StatusHandler(com.google.android.gms.tasks.TaskCompletionSource callback) {
        this.callback = callback;
    }

    @Override
    public boolean accept(PersistedInstallationEntry model) {
        // Unregistered, registered and errored entries all pass the fid to the callback; any other
        // status is declined.
        if (model.isUnregistered()) {
            callback.trySetResult(model.getFirebaseInstallationId());
            return true;
        }

        if (!model.isRegistered() && !model.isErrored()) {
            return false;
        }
        callback.trySetResult(model.getFirebaseInstallationId());
        return true;


    }

    @Override
    public boolean fail(Exception e) {
        // Errors are never taken by this handler, so the callback stays open for other handlers.
        return false;
    }
}
