/*
 * Chat-list row for a regular message. It holds the message, whether it is the user's own, the
 * sender name, its display kind and an optional pending record, and uses the message's id as its
 * row id.
 */
package chat;

import app.velvilin.lite.api.Message;
import kotlin.jvm.internal.Intrinsics;
import app.account.PendingMessage;

public final class MessageItem implements ChatItem {

    public final Message message;

    public final boolean mine;

    public final String senderName;

    public final MessageKind kind;

    /**
     * This may be null; equals and hashCode both allow for it.
     */
    public final PendingMessage pending;

    public MessageItem(Message message, boolean mine, String senderName, MessageKind kind, PendingMessage pending) {
        this.message = message;
        this.mine = mine;
        this.senderName = senderName;
        this.kind = kind;
        this.pending = pending;
    }

    @Override // chat.ChatItem
    public final long getId() {
        // The id comes from the message, the same source SystemItem uses.
        return this.message.messageId;
    }

    /** Whether the current user sent the message. */
    public final boolean isMine() {
        return this.mine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageItem)) {
            return false;
        }
        MessageItem messageItem = (MessageItem) obj;
        // Two items are equal only when all five fields match.
        if (!Intrinsics.areEqual(this.message, messageItem.message) || this.mine != messageItem.mine || !Intrinsics.areEqual(this.senderName, messageItem.senderName) || this.kind != messageItem.kind || !Intrinsics.areEqual(this.pending, messageItem.pending)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false. The null
        // senderName and pending cases each add 0.
        int result = ((this.message.hashCode() * 31) + (this.mine ? 1231 : 1237)) * 31;
        String senderName = this.senderName;
        int withKind = (this.kind.hashCode() + ((result + (senderName == null ? 0 : senderName.hashCode())) * 31)) * 31;
        PendingMessage pending = this.pending;
        return withKind + (pending != null ? pending.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Msg(message=" + this.message + ", mine=" + this.mine + ", senderName=" + this.senderName + ", kind=" + this.kind + ", pending=" + this.pending + ")";
    }
}
