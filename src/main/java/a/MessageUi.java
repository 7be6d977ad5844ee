package a;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** The renamer's name for a.a_2 in some files: kotlin CollectionsKt (C = listOf(element), e = build of a buildList builder). */
public final class MessageUi {
    public static List C(Object element) {
        return CollectionsKt.listOf(element);
    }

    public static List e(List builder) {
        return CollectionsKt.build(builder);
    }
}
