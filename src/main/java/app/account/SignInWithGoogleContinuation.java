/*
 * Keeps the suspended state of AuthRepository.signInWithGoogle. Once resumed, invokeSuspend keeps
 * the value in result and passes this object back to signInWithGoogle.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInWithGoogleContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public Object result;
    public int state;

    public SignInWithGoogleContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resumption in the sign bit while keeping the step, so 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.repository.signInWithGoogle(null, null, false, this);
    }
}
