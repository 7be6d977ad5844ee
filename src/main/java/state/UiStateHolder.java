package state;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the latest state a screen collected, for reading from any thread. */
public final class UiStateHolder {
    public final AtomicReference<Object> state = new AtomicReference<>();
}
