/*
 * Resume frame for AccountManager.fetchSelf; after a suspension it records the resumed value in
 * result and re-enters fetchSelf with itself.
 */
package app.account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AccountFetchSelfContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccountManager accountManager;

    public AccountFetchSelfContinuation(AccountManager accountManager, ContinuationImpl continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the resume point in the low bits stays.
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.fetchSelf(this);
    }
}
