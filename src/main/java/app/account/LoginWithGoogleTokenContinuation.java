/*
 * m saves the resumed value in savedArg, sets the sign bit of labelBits and calls
 * AccountManager.loginWithGoogleToken again with null and this object as its continuation.
 */
package app.account;

// Suspension state for AccountManager.loginWithGoogleToken.
public final class LoginWithGoogleTokenContinuation extends d4.c_2 {
    public Object savedArg;
    public int labelBits;
    public final AccountManager owner;

    public LoginWithGoogleTokenContinuation(AccountManager accountManager, d4.c_2 continuation) {
        super(continuation);
        this.owner = accountManager;
    }

    @Override
    public final Object m(Object obj) {
        this.savedArg = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loginWithGoogleToken(null, this);
    }
}
