package app.velvilin.lite.ui.poll;

import java.util.HashMap;

/**
 * Choices a user has ticked in multiple-choice polls but not yet sent, by poll id: each value pairs
 * the server's votes with the pending selection. A poll leaves the store when its vote is sent.
 */
public final class PollStore {
    public final HashMap selections = new HashMap();
}
