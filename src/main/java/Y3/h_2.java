package Y3;

import java.util.List;
import kotlin.collections.ArraysKt;

/** R8's name for kotlin.collections.ArraysKt. */
public final class h_2 {
    public static List i0(Object[] array) {
        return ArraysKt.filterNotNull(array);
    }

    public static List l0(Object[] array) {
        return ArraysKt.toList(array);
    }
}
