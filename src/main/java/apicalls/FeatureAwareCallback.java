/*
 * Runs one remote call for a Task-based API request and routes each outcome into a
 * TaskCompletionSource. execute invokes the RemoteCall held two levels inside the registration
 * method. A remote failure becomes a Status that the StatusExceptionMapper turns into an
 * exception, and a runtime error fails the task directly. notifyRegistration records the pending
 * source in a caller-owned map and removes it once the task completes, while the auto-resolve flag
 * and required features are read straight from the registration method.
 */
package apicalls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.Map;
import java.util.concurrent.Executor;

public final class FeatureAwareCallback extends ApiCall {
    public final TaskCompletionSource completionSource;
    public final RegistrationMethod method;
    public final StatusExceptionMapper resultSink;

    public FeatureAwareCallback(int i, RegistrationMethod registrationMethod, TaskCompletionSource taskCompletionSource, StatusExceptionMapper resultSink) {
        super(i);
        this.completionSource = taskCompletionSource;
        this.method = registrationMethod;
        this.resultSink = resultSink;
        // Kind 2 may not be combined with auto-resolving missing features, so construction fails
        // before any call can be made.
        if (i == 2 && registrationMethod.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onStatusFailure(Status status) {
        // The exception type passed to the task depends on whether status has a resolution.
        this.completionSource.trySetException(this.resultSink.getException(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completionSource.trySetException(exc);
    }

    @Override
    public final void execute(ApiClient apiClient) throws DeadObjectException {
        TaskCompletionSource taskCompletionSource = this.completionSource;
        try {
            // Lets the compiler accept the DeadObjectException handler below.
            if (false) {
                throw (DeadObjectException) null;
            }
            ((RemoteCall) ((RegistrationMethod) this.method.holder).holder).accept(apiClient.request, taskCompletionSource);
        } catch (DeadObjectException e) {
            // A dead remote binder is rethrown for the caller to handle, and this method leaves
            // the task uncompleted.
            throw e;
        } catch (RemoteException e2) {
            onStatusFailure(TaskCallback.statusFromRemoteException(e2));
        } catch (RuntimeException e3) {
            taskCompletionSource.trySetException(e3);
        }
    }

    @Override
    public final void notifyRegistration(Map selectionState, boolean z) {
        // The map keeps one entry per still-pending source, and the listener below, run on the
        // main thread, deletes it once the task finishes with any outcome.
        selectionState.put(this.completionSource, Boolean.valueOf(z));
        TaskCompletionSource taskCompletionSource = this.completionSource;
        Task task = taskCompletionSource.getTask();
        task.getClass();
        Executor executor = TaskExecutors.MAIN_THREAD;
        OnCompleteListener selectionState2 = completed -> selectionState.remove(taskCompletionSource);
        task.addOnCompleteListener(executor, selectionState2);
    }

    @Override
    public final boolean requiresAutoResolve(ApiClient apiClient) {
        return this.method.autoResolve;
    }

    @Override
    public final Feature[] getRequiredFeatures(ApiClient apiClient) {
        return (Feature[]) this.method.features;
    }
}
