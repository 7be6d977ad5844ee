package apicalls;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.measurement.L1_2;

import java.util.Map;

import n2.J0_2;

public final class FeatureAwareCallback extends ApiCall {
    public final r2.i completionSource;
    public final RegistrationMethod method;
    public final F3.f_2 resultSink;

    /**
     * Type 2 combined with an auto-resolving method is rejected at construction.
     */
    public FeatureAwareCallback(int i, RegistrationMethod registrationMethod, r2.i taskCompletionSource, F3.f_2 resultSink) {
        super(i);
        this.completionSource = taskCompletionSource;
        this.method = registrationMethod;
        this.resultSink = resultSink;
        if (i == 2 && registrationMethod.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void onStatusFailure(Status status) {
        this.resultSink.getClass();
        // The exception type passed to the task depends on whether status.r is set.
        this.completionSource.b(status.r != null ? new N1.j_2(status) : new N1.d_2(status));
    }

    @Override
    public final void onException(Exception exc) {
        this.completionSource.b(exc);
    }

    @Override
    public final void execute(ApiClient apiClient) throws DeadObjectException {
        r2.i taskCompletionSource = this.completionSource;
        try {
            // Lets the compiler accept the DeadObjectException handler below.
            if (false) {
                throw (DeadObjectException) null;
            }
            ((LoadTask) ((RegistrationMethod) this.method.holder).holder).accept(apiClient.request, taskCompletionSource);
        } catch (DeadObjectException e) {
            // A dead connection is rethrown without touching the task, so the caller handles it.
            // Other remote failures become status 19 failures, and runtime errors fail the task
            // directly.
            throw e;
        } catch (RemoteException e2) {
            onStatusFailure(TaskCallback.statusFromRemoteException(e2));
        } catch (RuntimeException e3) {
            taskCompletionSource.b(e3);
        }
    }

    /**
     * Records this call's completion source with flag z in the map held by selectionState, before
     * anything is attached to the task.
     */
    @Override
    public final void notifyRegistration(L1_2 selectionState, boolean z) {
        ((Map) selectionState.r).put(this.completionSource, Boolean.valueOf(z));
        r2.i taskCompletionSource = this.completionSource;
        r2.q_2 task = taskCompletionSource.a;
        task.getClass();
        J0_2 executor = r2.j_2.a;
        L1_2 selectionState2 = new L1_2(selectionState, taskCompletionSource, 14, false);
        task.b.d(new r2.m_2(executor, selectionState2));
        task.p();
    }

    /**
     * Auto-resolve and the required features both come from the registration method.
     */
    @Override
    public final boolean requiresAutoResolve(ApiClient apiClient) {
        return this.method.autoResolve;
    }

    @Override
    public final M1.d_2[] getRequiredFeatures(ApiClient apiClient) {
        return (M1.d_2[]) this.method.features;
    }
}
