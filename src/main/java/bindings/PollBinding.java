package bindings;

import kotlin.jvm.functions.Function2;

/** A poll's views' vote callback: invoked with (message, option id) when an option is tapped. */
public final class PollBinding {
    public final Function2 listener;

    public PollBinding(Function2 listener) {
        this.listener = listener;
    }
}
