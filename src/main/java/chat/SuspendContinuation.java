/*
 * On resumption stores the resumed value, sets the label's sign bit, and calls the owning
 * collector's emit again with a null value and itself as continuation.
 */
package chat;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends d4.c_2 {
    public Object result;
    public int label;
    public final FlowCollector owner;

    public SuspendContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
