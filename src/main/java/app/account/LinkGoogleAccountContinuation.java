/*
 * Resume frame for AccountManager.linkGoogleAccount; resuming writes the incoming value to result
 * and calls linkGoogleAccount once more, passing this frame.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkGoogleAccountContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountManager accountManager;

    public LinkGoogleAccountContinuation(AccountManager accountManager, ContinuationImpl continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE leaves every bit but the sign bit as it was.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.linkGoogleAccount(this);
    }
}
