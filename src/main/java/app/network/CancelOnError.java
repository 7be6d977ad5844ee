/*
 * Callback that cancels the wrapped OkHttp Call whatever argument it gets, then returns Unit.
 */
package app.network;

import kotlin.Unit;


import okhttp3.Call;
import kotlin.jvm.functions.Function1;

public final class CancelOnError implements Function1 {
    public final Call job;

    public CancelOnError(Call job) {
        this.job = job;
    }

    @Override
    public final Object invoke(Object obj) {
        this.job.cancel();
        return Unit.INSTANCE;
    }
}
