/*
 * Chat-list row for a system message. It pairs the message with its display text and uses the
 * message's id as its row id.
 */
package chat;

import app.velvilin.lite.api.Message;
import kotlin.jvm.internal.Intrinsics;

public final class SystemItem implements ChatItem {

    public final Message message;

    public final String text;

    public SystemItem(Message message, String text) {
        this.message = message;
        this.text = text;
    }

    @Override // chat.ChatItem
    public final long getId() {
        // The id comes from the same source as MessageItem's.
        return this.message.messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemItem)) {
            return false;
        }
        SystemItem systemItem = (SystemItem) obj;
        return Intrinsics.areEqual(this.message, systemItem.message) && Intrinsics.areEqual(this.text, systemItem.text);
    }

    @Override
    public final int hashCode() {
        // Equality covers both fields; the text must be non-null or hashing throws.
        return this.text.hashCode() + (this.message.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "System(message=" + this.message + ", text=" + this.text + ")";
    }
}
