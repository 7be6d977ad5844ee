package Y3;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** R8's name for kotlin.collections.MapsKt. */
public final class y_2 {
    public static int i0(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map j0(Pair pair) {
        return MapsKt.mapOf(pair);
    }

    public static Map k0(Pair... pairs) {
        return MapsKt.mapOf(pairs);
    }

    public static Map l0(Map map, Pair pair) {
        return MapsKt.plus(map, pair);
    }

    public static void m0(Map map, Pair[] pairs) {
        MapsKt.putAll(map, pairs);
    }
}
