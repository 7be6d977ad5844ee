/*
 * Carries AuthRepository.signOut over a suspension: invokeSuspend saves the resumed value and
 * calls signOut with itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignOutContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public Object result;
    public int state;

    /**
     * ContinuationImpl resumes this completion with what invokeSuspend returns once that is not
     * COROUTINE_SUSPENDED.
     */
    public SignOutContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.signOut(this);
    }
}
