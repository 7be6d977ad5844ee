package a;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

/** R8's merged statics: kotlin CollectionsKt (C = listOf(element), e = build of a buildList builder) and CharsKt (h = checkRadix). */
public final class a_2 {
    public static List C(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List e(List builder) {
        return CollectionsKt.build(builder);
    }

    public static int h(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
