/*
 * Resume frame for AccountManager.changePassword: on resume it saves the incoming value and calls
 * changePassword once more, this frame being its last argument.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChangePasswordContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountManager accountManager;

    public ChangePasswordContinuation(AccountManager accountManager, ContinuationImpl continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets bit 31 and cannot clear the bits below it.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.changePassword(null, null, this);
    }
}
