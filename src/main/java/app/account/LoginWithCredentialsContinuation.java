/*
 * m saves the resumed value in savedArg, sets the sign bit of labelBits and calls
 * AccountManager.loginWithCredentials again with two nulls and this object as its continuation.
 */
package app.account;

// Suspension state for AccountManager.loginWithCredentials.
public final class LoginWithCredentialsContinuation extends d4.c_2 {
    public Object savedArg;
    public int labelBits;
    public final AccountManager owner;

    public LoginWithCredentialsContinuation(AccountManager accountManager, d4.c_2 continuation) {
        super(continuation);
        this.owner = accountManager;
    }

    @Override
    public final Object m(Object obj) {
        this.savedArg = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loginWithCredentials(null, null, this);
    }
}
