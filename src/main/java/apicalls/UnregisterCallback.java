/*
 * Removes a listener registration from an ApiClient and completes the given task with false when
 * the removal finds nothing under the null key. It is created with kind 4, tracks nothing in
 * notifyRegistration, and reports no auto-resolve need and no required features.
 */
package apicalls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class UnregisterCallback extends ApiCall {
    public final TaskCompletionSource completionSource;

    public UnregisterCallback(TaskCompletionSource taskCompletionSource) {
        super(4);
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onStatusFailure(Status status) {
        this.completionSource.trySetException(new ApiException(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completionSource.trySetException(exc);
    }

    @Override
    public final void execute(ApiClient apiClient) throws DeadObjectException {
        try {
            // Lets the compiler accept the remote exception handlers below.
            if (false) {
                throw (DeadObjectException) null;
            }
            unregisterListener(apiClient);
        } catch (DeadObjectException e) {
            // Unlike a plain remote failure, a dead binder first fails the task and is then
            // rethrown, so waiting clients see an error and the caller still learns of the
            // disconnect.
            onStatusFailure(TaskCallback.statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e2) {
            onStatusFailure(TaskCallback.statusFromRemoteException(e2));
        } catch (RuntimeException e3) {
            // Runtime errors skip the ApiException wrapping and reach the task unchanged.
            this.completionSource.trySetException(e3);
        }
    }

    /**
     * There is nothing to record here, because unregistration tasks are not tracked in the pending
     * map.
     */
    @Override
    public final void notifyRegistration(Map selectionState, boolean z) {
    }

    @Override
    public final boolean requiresAutoResolve(ApiClient apiClient) {
        if (apiClient.registrations.get(null) != null) {
            throw new ClassCastException();
        }
        return false;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClient apiClient) {
        if (apiClient.registrations.get(null) != null) {
            throw new ClassCastException();
        }
        return null;
    }

    public final void unregisterListener(ApiClient apiClient) {
        if (apiClient.registrations.remove(null) != null) {
            throw new ClassCastException();
        }
        // trySetResult leaves an already completed task untouched, so this result never overrides
        // an earlier failure.
        this.completionSource.trySetResult(Boolean.FALSE);
    }
}
