package d4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * R8's name for kotlin.coroutines.jvm.internal.SuspendLambda: e = create (arguments swapped), j = invoke of the
 * Function2 the subclass implements, m = invokeSuspend.
 */
public abstract class i extends SuspendLambda {
    public i(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation e(Continuation completion, Object value);

    public abstract Object j(Object value, Object completion);

    public abstract Object m(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return e(completion, value);
    }

    public final Object invoke(Object value, Object completion) {
        return j(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }
}
