/*
 * Holds the state of AuthRepository.signIn across suspensions. invokeSuspend stores the resumed
 * value and calls signIn again with this continuation.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public Object result;
    /**
     * Works as the step counter: the step sits in its low bits, and the sign bit is set on each
     * invokeSuspend.
     */
    public int state;

    public SignInContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.signIn(null, null, this);
    }
}
