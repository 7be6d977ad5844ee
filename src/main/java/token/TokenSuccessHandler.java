package token;

/**
 * Turns a model into a TokenResult only when it has status 4 and a token that is not yet due for
 * refresh.
 */
public final class TokenSuccessHandler implements TokenHandler {

    public final TokenValidator validator;
    public final r2.i callback;

    public TokenSuccessHandler(TokenValidator validator, r2.i callback) {
        this.validator = validator;
        this.callback = callback;
    }

    @Override
    public boolean accept(J3.b_2 model) {
        // Any other status, or a token that needs refresh, returns false and leaves the callback
        // untouched.
        if (model.b == 4 && !validator.needsRefresh(model)) {
            String type = model.c;
            String token;

            if (type == null) {
                throw new NullPointerException("Null token");
            }

            token = type;

            long expiresAt = model.e;
            long currentAt = model.f;

            callback.a(new TokenResult(expiresAt, currentAt, token));

            return true;
        }

        return false;
    }

    @Override
    public boolean fail(Exception e) {
        // Every failure goes to the callback and counts as handled.
        callback.b(e);
        return true;
    }
}
