package state;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Keeps the latest state a screen collected, for reading from any thread. */
public final class UiStateHolder {
    public final AtomicReference<Object> state = new AtomicReference<>();

    /** The states as they are published; collecting them (ActivityCoroutine kind 7) fills state. */
    public final MutableStateFlow<Object> updates = StateFlowKt.MutableStateFlow(null);
}
