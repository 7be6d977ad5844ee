/*
 * ChatEvent reporting a pinned message in a conversation; the message may be null, and both fields
 * take part in equality and hashing.
 */
package app.account;

import app.velvilin.lite.api.Message;
import kotlin.jvm.internal.Intrinsics;

public final class PinnedMessage implements ChatEvent {
    public final int conversationId;
    public final Message message;

    public PinnedMessage(int conversationId, Message message) {
        this.conversationId = conversationId;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PinnedMessage)) {
            return false;
        }
        PinnedMessage pinned = (PinnedMessage) obj;
        if (this.conversationId != pinned.conversationId) {
            return false;
        }
        return Intrinsics.areEqual(this.message, pinned.message);
    }

    @Override
    public final int hashCode() {
        // A null message adds 0, so conversation 7 with no message hashes to 7*31 = 217.
        int result = this.conversationId * 31;
        Message message = this.message;
        return result + (message == null ? 0 : message.hashCode());
    }

    @Override
    public final String toString() {
        // Produces text such as Pinned(conversationId=7, message=null) by plain string
        // concatenation.
        return "Pinned(conversationId=" + this.conversationId + ", message=" + this.message + ")";
    }
}
