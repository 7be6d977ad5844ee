package Y3;

import kotlin.collections.CollectionsKt;

/** R8's name for kotlin.collections.CollectionsKt (__IterablesKt part). */
public final class k_2 {
    public static int a0(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
