/*
 * Holds the state of AccountManager.updateProfile while it is suspended. invokeSuspend saves the
 * value it was resumed with and calls updateProfile again with this object.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateProfileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountManager accountManager;

    /**
     * Unlike the others in this package, it accepts any Continuation, and ContinuationImpl reads
     * the context from it.
     */
    public UpdateProfileContinuation(AccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.updateProfile(null, this);
    }
}
