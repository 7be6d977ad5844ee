/*
 * Immutable chat event carrying a conversation id, a user id and a message that may be null.
 * Equality and hashing use all three fields.
 */
package app.account;

import app.velvilin.lite.api.Message;
import kotlin.jvm.internal.Intrinsics;
import text.PathConcat;

public final class MessageEvent implements ChatEvent {
    public final int conversationId;
    public final int userId;
    public final Message message;

    public MessageEvent(int conversationId, int userId, Message message) {
        this.conversationId = conversationId;
        this.userId = userId;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessageEvent)) {
            return false;
        }
        MessageEvent messageEvent = (MessageEvent) other;
        // The two ids are checked first, so the null-tolerant message comparison runs only when
        // both ids match; any single mismatch returns false.
        if (this.conversationId != messageEvent.conversationId || this.userId != messageEvent.userId || !Intrinsics.areEqual(this.message, messageEvent.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // E.g. conversationId 1, userId 2 and a null message give ((1*31)+2)*31 + 0 = 1023.
        int hashCode = ((this.conversationId * 31) + this.userId) * 31;
        Message message = this.message;
        return hashCode + (message == null ? 0 : message.hashCode());
    }

    @Override
    public final String toString() {
        int i = this.conversationId;
        int i2 = this.userId;
        Message message = this.message;
        // The printed label begins with Message( rather than the class name.
        StringBuilder sb = PathConcat.builder("Message(conversationId=", i, ", userId=", i2, ", message=");
        sb.append(message);
        sb.append(")");
        return sb.toString();
    }
}
