package P1;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * R8's merged name for play-services-basement's com.google.android.gms.common.internal.Objects
 * (l = equal) and Preconditions (i = checkNotNull).
 */
public final class y_2 {
    public static boolean l(Object a, Object b) {
        return Objects.equal(a, b);
    }

    public static <T> T i(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
