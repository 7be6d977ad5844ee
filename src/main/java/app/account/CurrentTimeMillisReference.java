/*
 * Wraps System.currentTimeMillis as a zero-argument Kotlin function object; the shared currentTime
 * instance returns the current epoch milliseconds, boxed as a Long, on every invoke.
 */
package app.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CurrentTimeMillisReference extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisReference currentTime = new CurrentTimeMillisReference(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    @Override
    public final Object invoke() {
        return System.currentTimeMillis();
    }

    public CurrentTimeMillisReference(int i, Class owner, String name, String sig, int flags) {
        super(i, owner, name, sig, flags);
    }
}
