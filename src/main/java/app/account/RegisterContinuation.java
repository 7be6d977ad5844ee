/*
 * Keeps the suspended state of AuthRepository.register; invokeSuspend saves the resumed value and
 * hands this object back to register.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public Object result;
    public int label;

    /**
     * ContinuationImpl takes its coroutine context from the caller's continuation passed here.
     */
    public RegisterContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.register(null, null, null, null, this);
    }
}
