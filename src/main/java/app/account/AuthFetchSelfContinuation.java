/*
 * Resume frame for AuthRepository.fetchSelf, holding the repository, the resumed value and a state
 * word, and calling fetchSelf with itself on resume.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthFetchSelfContinuation extends ContinuationImpl {
    public final AuthRepository repository;
    public Object result;
    public int state;

    public AuthFetchSelfContinuation(AuthRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks state with Integer.MIN_VALUE's bit; the other bits are kept.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchSelf(this);
    }
}
