/*
 * Resume frame for RealtimeSocket2.fetchRoomRealtime, holding the socket given at construction;
 * invokeSuspend records the resumed value and calls fetchRoomRealtime with itself.
 */
package app.account;

import app.velvilin.lite.data.RealtimeSocket2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchRoomRealtimeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RealtimeSocket2 socket;

    public FetchRoomRealtimeContinuation(RealtimeSocket2 realtimeSocket2, ContinuationImpl continuation) {
        super(continuation);
        this.socket = realtimeSocket2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits of label are preserved while its sign bit is set.
        this.label |= Integer.MIN_VALUE;
        return this.socket.fetchRoomRealtime(0, this);
    }
}
