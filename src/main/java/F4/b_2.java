package F4;

import java.io.IOException;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** R8's name for the okhttp Callback of UiUtils.awaitCoroutine (Call.await): it resumes the continuation with the response or the failure. */
public final class b_2 implements Callback {
    public final CancellableContinuation continuation;

    public b_2(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResponse(Call call, Response response) {
        continuation.resumeWith(response);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A call cancelled with the coroutine has nobody left to resume.
        if (!call.isCanceled()) {
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }
}
