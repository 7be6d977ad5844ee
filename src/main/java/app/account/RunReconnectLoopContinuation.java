/*
 * Keeps the state of RealtimeSocket2.runReconnectLoop while it is suspended. invokeSuspend stores
 * the value it resumes with and calls runReconnectLoop again with this object.
 */
package app.account;

import app.velvilin.lite.data.RealtimeSocket2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunReconnectLoopContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RealtimeSocket2 socket;
    public long savedLong;

    public RunReconnectLoopContinuation(RealtimeSocket2 realtimeSocket2, ContinuationImpl continuation) {
        super(continuation);
        this.socket = realtimeSocket2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set over the unchanged step bits, so 4 becomes -2147483644.
        this.label |= Integer.MIN_VALUE;
        return this.socket.runReconnectLoop(this);
    }
}
