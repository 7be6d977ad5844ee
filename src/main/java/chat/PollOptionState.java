/*
 * Immutable value that pairs a poll option with its vote count and a flag for whether it is
 * selected. It has no behavior of its own.
 */
package chat;

import app.velvilin.lite.api.PollOption;

public final class PollOptionState {

    public final PollOption option;

    public final int count;

    public final boolean selected;

    public PollOptionState(PollOption option, int count, boolean selected) {
        this.option = option;
        this.count = count;
        this.selected = selected;
    }
}
