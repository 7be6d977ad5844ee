package app.credentials;

import r2.q_2;

public final class TaskResultHandler implements Callback, r2.d_2 {
    public final w4.g_2 callback;

    public TaskResultHandler(w4.g_2 continuation) {
        this.callback = continuation;
    }

    public void onResult(Object obj) {
        CredentialResult credentialResult = (CredentialResult) obj;
        // Results and failures are dropped unless callback.z() holds.
        if (!this.callback.z()) {
            return;
        }
        this.callback.h(credentialResult);
    }

    @Override // r2.d_2
    public void b(q_2 task) {
        // A failed task resumes the callback with null instead of an error.
        String str = task.i() ? (String) task.g() : null;
        this.callback.h(str);
    }

    public void onFailure(Object obj) {
        O.c_2 exception = (O.c_2) obj;
        if (!this.callback.z()) {
            return;
        }
        this.callback.h(X3.a_2.b(exception));
    }
}
