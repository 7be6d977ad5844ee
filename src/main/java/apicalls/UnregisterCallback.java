package apicalls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.L1_2;

public final class UnregisterCallback extends ApiCall {
    public final r2.i completionSource;

    /**
     * Always uses type 4.
     */
    public UnregisterCallback(r2.i taskCompletionSource) {
        super(4);
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void onStatusFailure(Status status) {
        this.completionSource.b(new N1.d_2(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completionSource.b(exc);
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
            onStatusFailure(TaskCallback.statusFromRemoteException(e));
            throw e;
        } catch (RemoteException e2) {
            onStatusFailure(TaskCallback.statusFromRemoteException(e2));
        } catch (RuntimeException e3) {
            this.completionSource.b(e3);
        }
    }

    /**
     * There is no registration to record for this call.
     */
    @Override
    public final void notifyRegistration(L1_2 selectionState, boolean z) {
    }

    @Override
    public final boolean requiresAutoResolve(ApiClient apiClient) {
        if (apiClient.registrations.get(null) != null) {
            throw new ClassCastException();
        }
        return false;
    }

    @Override
    public final M1.d_2[] getRequiredFeatures(ApiClient apiClient) {
        if (apiClient.registrations.get(null) != null) {
            throw new ClassCastException();
        }
        return null;
    }

    /**
     * Removes the entry under the null key and completes the task with false.
     */
    public final void unregisterListener(ApiClient apiClient) {
        if (apiClient.registrations.remove(null) != null) {
            throw new ClassCastException();
        }
        this.completionSource.c(Boolean.FALSE);
    }
}
