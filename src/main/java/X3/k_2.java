package X3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * R8's name for kotlin.SynchronizedLazyImpl, i.e. {@code lazy(initializer)}. The real class is package-private,
 * so this holds the Lazy that LazyKt.lazy makes.
 */
public final class k_2 implements Lazy {
    private final Lazy lazy;

    public k_2(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return this.lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.lazy.isInitialized();
    }

    @Override
    public String toString() {
        return this.lazy.toString();
    }
}
