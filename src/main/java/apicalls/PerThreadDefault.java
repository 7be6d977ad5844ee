/*
 * Gives each thread its own lazily created value chosen by kind: 0 gives false, 1 a date
 * formatter, 2 a long zero, and any other kind a new Random.
 */
package apicalls;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public final class PerThreadDefault extends ThreadLocal {
    public final int kind;

    public PerThreadDefault(int i) {
        this.kind = i;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return Boolean.FALSE;
            case 1:
                // Parsing is strict and uses UTC with US names, and SimpleDateFormat holds mutable
                // state, so each thread needs its own instance.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(okhttp3.internal.Util.UTC);
                return simpleDateFormat;
            case 2:
                return 0L;
            default:
                return new Random();
        }
    }
}
