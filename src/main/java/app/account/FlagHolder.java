/*
 * Holds one shared boolean state flow that starts at false; setFlag overwrites it, so collectors
 * see the latest value.
 */
package app.account;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class FlagHolder {
    public static final MutableStateFlow flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public static void setFlag(boolean on) {
        Boolean value = Boolean.valueOf(on);
        flow.setValue(value);
    }
}
