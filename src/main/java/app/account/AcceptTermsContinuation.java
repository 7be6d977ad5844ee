/*
 * Resume frame for AuthRepository.acceptTerms: invokeSuspend stores the value it was resumed with
 * and calls acceptTerms again, passing itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AcceptTermsContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public Object result;
    public int state;

    public AcceptTermsContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of state and leaves its lower bits as they were.
        this.state |= Integer.MIN_VALUE;
        return this.repository.acceptTerms(this);
    }
}
