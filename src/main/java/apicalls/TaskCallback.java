/*
 * Abstract base for API calls that holds an integer set at construction, with hooks for status
 * failure, exceptions, execution against an ApiClient and registration bookkeeping.
 */
package apicalls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import java.util.Map;

public abstract class TaskCallback {
    public final int featureId;

    public TaskCallback(int i) {
        this.featureId = i;
    }

    public static Status statusFromRemoteException(RemoteException remoteException) {
        // For example, a RemoteException with message "gone" yields a status with code 19 and
        // message "RemoteException: gone".
        return new Status(19, remoteException.getClass().getSimpleName() + ": " + remoteException.getLocalizedMessage());
    }

    public abstract void onStatusFailure(Status status);

    public abstract void onException(Exception exc);

    public abstract void execute(ApiClient apiClient) throws DeadObjectException;

    public abstract void notifyRegistration(Map selectionState, boolean z);
}
