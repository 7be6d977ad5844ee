package Y3;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** R8's name for kotlin.collections.CollectionsKt (__CollectionsKt part). */
public final class j_2 {
    public static List X(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static void Z() {
        CollectionsKt.throwIndexOverflow();
    }
}
