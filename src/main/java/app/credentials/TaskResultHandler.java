/*
 * Adapts three completion styles (a credential result, an error, and a task yielding a string)
 * onto one cancellable continuation, so the suspended caller resumes with whichever arrives.
 */
package app.credentials;

import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.gms.tasks.Task;
import kotlin.ResultKt;

public final class TaskResultHandler implements androidx.credentials.CredentialManagerCallback, com.google.android.gms.tasks.OnCompleteListener {
    public final kotlinx.coroutines.CancellableContinuation callback;

    public TaskResultHandler(kotlinx.coroutines.CancellableContinuation continuation) {
        this.callback = continuation;
    }

    public void onResult(Object obj) {
        CredentialResult credentialResult = (CredentialResult) obj;
        // Skipped once the continuation is no longer active, such as after cancellation, so a late
        // result is dropped instead of resuming it a second time.
        if (!this.callback.isActive()) {
            return;
        }
        this.callback.resumeWith(credentialResult);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // A failed task resumes with null rather than an error, and this path does not check
        // isActive.
        String str = task.isSuccessful() ? (String) task.getResult() : null;
        this.callback.resumeWith(str);
    }

    public void onError(Object obj) {
        GetCredentialException exception = (GetCredentialException) obj;
        if (!this.callback.isActive()) {
            return;
        }
        // createFailure wraps the exception so that the suspended caller resumes by throwing it.
        this.callback.resumeWith(ResultKt.createFailure(exception));
    }
}
