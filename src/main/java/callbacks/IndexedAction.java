package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Kind 14: a callback with nothing to do yet, held until the real one is installed. */
public final class IndexedAction implements Function0 {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
