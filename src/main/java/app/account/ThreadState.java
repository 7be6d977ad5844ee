/*
 * Immutable snapshot of one conversation thread: messages, pending sends, pinned messages, load
 * flags, the last API error, history paging flags, the first unread id and a slow-mode deadline.
 * Updates go through the static copy, which builds a new instance and takes each field either from
 * the old state or from its argument, depending on a bit mask. Callers therefore change only the
 * fields whose bits are clear. Equality and hashing cover all ten fields.
 */
package app.account;

import app.network.ApiException;
import app.velvilin.lite.api.Message;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

public final class ThreadState {
    public final List<Message> messages;
    public final List<PendingMessage> pending;
    public final List<Message> pinned;
    public final boolean pinnedLoaded;
    public final boolean loaded;
    /**
     * Null when there is no error, as in the initial state.
     */
    public final ApiException error;
    /**
     * True in the initial state, before any history page has been fetched.
     */
    public final boolean hasMoreHistory;
    public final boolean loadingHistory;
    /**
     * Nullable; null in the initial state.
     */
    public final Long firstUnreadId;
    /**
     * Nullable; null in the initial state.
     */
    public final Long slowModeUntil;

    /** The state before the first load: no messages, nothing loaded yet, older history assumed. */
    public ThreadState() {
        this(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), false, false, null, true, false, null, null);
    }

    public ThreadState(List messages, List pending, List pinned, boolean pinnedLoaded, boolean loaded,
            ApiException error, boolean hasMoreHistory, boolean loadingHistory, Long firstUnreadId, Long slowModeUntil) {
        this.messages = messages;
        this.pending = pending;
        this.pinned = pinned;
        this.pinnedLoaded = pinnedLoaded;
        this.loaded = loaded;
        this.error = error;
        this.hasMoreHistory = hasMoreHistory;
        this.loadingHistory = loadingHistory;
        this.firstUnreadId = firstUnreadId;
        this.slowModeUntil = slowModeUntil;
    }

    // Each set bit in mask keeps the current value; pinnedLoaded and loaded become true otherwise.
    public static ThreadState copy(ThreadState threadState, List newMessages, ArrayList newPending, List newPinned,
            ApiException newError, boolean newHasMoreHistory, boolean newLoadingHistory, Long newFirstUnreadId,
            Long newSlowModeUntil, int mask) {
        // Bit values are 1 messages, 2 pending, 4 pinned, 8 pinnedLoaded, 16 loaded, 32 error, 64
        // hasMoreHistory, 128 loadingHistory, 256 firstUnreadId and 512 slowModeUntil; e.g. mask
        // 1022 keeps every field except messages, which becomes newMessages.
        List messages = (mask & 1) != 0 ? threadState.messages : newMessages;
        List pending = (mask & 2) != 0 ? threadState.pending : newPending;
        List pinned = (mask & 4) != 0 ? threadState.pinned : newPinned;
        // No argument exists for this flag, so clearing bit 8 can only set it to true, never back
        // to false; loaded at bit 16 works the same way.
        boolean pinnedLoaded = (mask & 8) != 0 ? threadState.pinnedLoaded : true;
        boolean loaded = (mask & 16) != 0 ? threadState.loaded : true;
        // With bit 32 clear the error is replaced by newError, so passing null removes an earlier
        // error.
        ApiException error = (mask & 32) != 0 ? threadState.error : newError;
        boolean hasMoreHistory = (mask & 64) != 0 ? threadState.hasMoreHistory : newHasMoreHistory;
        boolean loadingHistory = (mask & 128) != 0 ? threadState.loadingHistory : newLoadingHistory;
        Long firstUnreadId = (mask & 256) != 0 ? threadState.firstUnreadId : newFirstUnreadId;
        Long slowModeUntil = (mask & 512) != 0 ? threadState.slowModeUntil : newSlowModeUntil;
        return new ThreadState(messages, pending, pinned, pinnedLoaded, loaded, error, hasMoreHistory, loadingHistory, firstUnreadId, slowModeUntil);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThreadState)) {
            return false;
        }
        ThreadState threadState = (ThreadState) obj;
        // The lists are compared with their equals, so states whose lists hold equal elements in
        // the same order are equal even when the list objects differ.
        if (Intrinsics.areEqual(this.messages, threadState.messages) && Intrinsics.areEqual(this.pending, threadState.pending) && Intrinsics.areEqual(this.pinned, threadState.pinned) && this.pinnedLoaded == threadState.pinnedLoaded && this.loaded == threadState.loaded && Intrinsics.areEqual(this.error, threadState.error) && this.hasMoreHistory == threadState.hasMoreHistory && this.loadingHistory == threadState.loadingHistory && Intrinsics.areEqual(this.firstUnreadId, threadState.firstUnreadId) && Intrinsics.areEqual(this.slowModeUntil, threadState.slowModeUntil)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31. messages must not be null
        // here because its hashCode is called directly, while error, firstUnreadId and
        // slowModeUntil add 0 when null.
        int hashCode = this.messages.hashCode() * 31;
        int pendingHash = ApiPaths.combineHash(this.pending, hashCode, 31);
        // Each boolean adds 1231 when true and 1237 when false before the next multiply by 31.
        int i = ((ApiPaths.combineHash(this.pinned, pendingHash, 31) + (this.pinnedLoaded ? 1231 : 1237)) * 31 + (this.loaded ? 1231 : 1237)) * 31;
        ApiException error = this.error;
        int i2 = (((i + (error == null ? 0 : error.hashCode())) * 31 + (this.hasMoreHistory ? 1231 : 1237)) * 31 + (this.loadingHistory ? 1231 : 1237)) * 31;
        Long firstUnreadId = this.firstUnreadId;
        int i3 = (i2 + (firstUnreadId == null ? 0 : firstUnreadId.hashCode())) * 31;
        Long l = this.slowModeUntil;
        return i3 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ThreadState(messages=" + this.messages + ", pending=" + this.pending + ", pinned=" + this.pinned + ", pinnedLoaded=" + this.pinnedLoaded + ", loaded=" + this.loaded + ", error=" + this.error + ", hasMoreHistory=" + this.hasMoreHistory + ", loadingHistory=" + this.loadingHistory + ", firstUnreadId=" + this.firstUnreadId + ", slowModeUntil=" + this.slowModeUntil + ")";
    }
}
