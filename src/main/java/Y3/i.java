package Y3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** R8's name for kotlin.collections.CollectionsKt (___CollectionsKt part). */
public final class i {
    /** dropLast(list, 1): every element but the last. */
    public static List g0(List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    public static List e0(Iterable iterable) {
        return CollectionsKt.filterNotNull(iterable);
    }

    public static List f0(Iterable iterable, int n) {
        return CollectionsKt.drop(iterable, n);
    }

    public static Comparable j0(Iterable iterable) {
        return (Comparable) CollectionsKt.maxOrThrow((Iterable<Comparable>) iterable);
    }

    public static Object l0(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static Object m0(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** joinToString with defaults; mask bits 1, 2, 4, 32 leave separator, prefix, postfix, transform at their defaults. */
    public static String p0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(iterable, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    public static Object q0(List list) {
        return CollectionsKt.last(list);
    }

    public static ArrayList u0(Collection collection, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    public static ArrayList v0(Collection collection, Object element) {
        return (ArrayList) CollectionsKt.plus(collection, element);
    }

    public static List w0(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    public static List y0(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    public static Set E0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
