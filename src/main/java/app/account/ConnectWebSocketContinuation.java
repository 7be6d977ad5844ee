/*
 * Saved coroutine frame for RealtimeSocket2.connectWebSocket. It holds the socket, the label where
 * the suspended call stopped, the last result it resumed with, and two ObjectRef slots kept across
 * suspension.
 */
package app.account;

import app.velvilin.lite.data.RealtimeSocket2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ConnectWebSocketContinuation extends ContinuationImpl {
    public ObjectRef firstRef;
    public ObjectRef secondRef;
    public Object result;
    public int label;
    public final RealtimeSocket2 socket;

    public ConnectWebSocketContinuation(RealtimeSocket2 realtimeSocket2, ContinuationImpl continuation) {
        super(continuation);
        this.socket = realtimeSocket2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first, so the resumed call can read the value or failure of the step it awaited.
        this.result = obj;
        // connectWebSocket resumes this frame once flagged; firstRef and secondRef keep their
        // references across the suspension.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not used on a flagged resume, which continues from this frame.
        return this.socket.connectWebSocket(null, null, null, this);
    }
}
