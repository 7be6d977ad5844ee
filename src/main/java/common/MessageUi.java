package common;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** List helper used in this package. */
public final class MessageUi {
    private MessageUi() {
    }

    public static <T> List<T> wrapInList(T element) {
        return CollectionsKt.listOf(element);
    }
}
