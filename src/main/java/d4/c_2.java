/*
 * Sends each resumption of the coroutine through the abstract m: invokeSuspend is final and
 * returns m(result), so subclasses put their state machine in m.
 */
package d4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** R8's name for kotlin.coroutines.jvm.internal.ContinuationImpl (m = invokeSuspend). */
public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object m(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}
