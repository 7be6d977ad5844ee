package collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** The renamer's name for kotlin.collections.CollectionsKt (listOf, throwIndexOverflow). */
public final class ArrayListsKt {
    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
