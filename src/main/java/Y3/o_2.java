package Y3;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

/** R8's name for kotlin.collections.CollectionsKt (__MutableCollectionsKt part): c0 = iterable.toCollection(destination). */
public final class o_2 {
    public static Collection c0(Iterable iterable, Collection destination) {
        return CollectionsKt.toCollection(iterable, destination);
    }
}
