package app.credentials;

import r2.q_2;

public final class TaskResultHandler implements Callback, r2.d_2 {
    public final kotlinx.coroutines.CancellableContinuation callback;

    public TaskResultHandler(kotlinx.coroutines.CancellableContinuation continuation) {
        this.callback = continuation;
    }

    public void onResult(Object obj) {
        CredentialResult credentialResult = (CredentialResult) obj;
        // Results and failures are dropped unless callback.z() holds.
        if (!this.callback.isActive()) {
            return;
        }
        this.callback.resumeWith(credentialResult);
    }

    @Override // r2.d_2
    public void b(q_2 task) {
        // A failed task resumes the callback with null instead of an error.
        String str = task.i() ? (String) task.g() : null;
        this.callback.resumeWith(str);
    }

    public void onFailure(Object obj) {
        O.c_2 exception = (O.c_2) obj;
        if (!this.callback.isActive()) {
            return;
        }
        this.callback.resumeWith(X3.a_2.b(exception));
    }
}
