package chat;

import app.velvilin.lite.ui.thread.ThreadActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunSlowModeTimerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ThreadActivity activity;

    public RunSlowModeTimerContinuation(ThreadActivity threadActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = threadActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes on whatever runSlowModeTimer returns. The sign bit of label marks
        // this frame as being resumed.
        return ThreadActivity.runSlowModeTimer(this.activity, this);
    }
}
