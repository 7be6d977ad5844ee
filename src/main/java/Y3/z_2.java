package Y3;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

/** R8's name for kotlin.collections.SetsKt (E0 = minus(set, element), F0 = plus(set, elements), G0 = setOf). */
public final class z_2 {
    public static LinkedHashSet E0(Set set, Object element) {
        return (LinkedHashSet) SetsKt.minus(set, element);
    }

    public static LinkedHashSet F0(Set set, Iterable elements) {
        return (LinkedHashSet) SetsKt.plus(set, elements);
    }

    public static Set G0(Object[] elements) {
        return SetsKt.setOf(elements);
    }
}
