package app.account;

import flows.MutableFlow;
import flows.MutableFlows;

public abstract class FlagHolder {
    /**
     * Starts at false, so readers see a value before setFlag first runs.
     */
    public static final MutableFlow flow = MutableFlows.create(Boolean.FALSE);

    public static void setFlag(boolean on) {
        Boolean value = Boolean.valueOf(on);
        flow.updateState(null, value);
    }
}
