/*
 * Resumption frame of ThreadActivity.refreshCommentCount: when the awaited step finishes,
 * invokeSuspend stores its result and calls refreshCommentCount again with false and this frame,
 * so the method continues where it stopped.
 */
package chat;

import app.velvilin.lite.ui.thread.ThreadActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshCommentCountContinuation extends ContinuationImpl {
    public Integer savedCount;
    public Object result;
    public int label;
    public final ThreadActivity activity;

    public RefreshCommentCountContinuation(ThreadActivity threadActivity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = threadActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells refreshCommentCount that this frame is being resumed, not
        // newly created.
        this.label |= Integer.MIN_VALUE;
        ThreadActivity.Companion companion = ThreadActivity.Companion;
        return this.activity.refreshCommentCount(false, this);
    }
}
