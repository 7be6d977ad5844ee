package chat;

import kotlin.jvm.functions.Function1;

/** Holds what a picker list does with the value of the row the user picks. */
public final class PackRowHolder {
    public final Function1 listener;

    public PackRowHolder(Function1 listener) {
        this.listener = listener;
    }
}
