package token;

public final class StatusHandler implements TokenHandler {

    public final r2.i callback;

    public StatusHandler(r2.i callback) {
        this.callback = callback;
    }

    @Override
    public boolean accept(J3.b_2 model) {
        // Statuses 3, 4 and 5 all pass model.a to the callback; any other status is declined.
        if (model.b == 3) {
            callback.c(model.a);
            return true;
        }

        if (model.b != 4 && model.b != 5) {
            return false;
        }
        callback.c(model.a);
        return true;


    }

    @Override
    public boolean fail(Exception e) {
        // Failures are never handled here.
        return false;
    }
}
