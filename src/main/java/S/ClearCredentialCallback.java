package S;

import kotlin.jvm.functions.Function1;

/**
 * Completion callback for clearing credentials. It reports success only when cancellationReviewer
 * returns false for the cancellation signal.
 */
public final class ClearCredentialCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public final android.os.CancellationSignal $cancellationSignal;
    public final androidx.credentials.CredentialManagerCallback $callback;
    public final java.util.concurrent.Executor $executor;

    public ClearCredentialCallback(android.os.CancellationSignal cancellationSignal, java.util.concurrent.Executor executor, androidx.credentials.CredentialManagerCallback credentialCallback) {
        super(1);
        this.$cancellationSignal = cancellationSignal;
        this.$executor = executor;
        this.$callback = credentialCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        // If cancellationReviewer returns true for the signal, nothing is logged and the callback is never
        // posted.
        if (!androidx.credentials.playservices.CredentialProviderPlayServicesImpl.Companion.cancellationReviewer$credentials_play_services_auth_release($cancellationSignal)) {
            android.util.Log.i("PlayServicesImpl", "During clear credential, signed out successfully!");
            A1.o_2 runnable = new A1.o_2(4, this.$callback);
            // The callback runs on the caller-supplied executor, not on the current thread.
            this.$executor.execute(runnable);
        }
        return X3.v_2.a;
    }
}
