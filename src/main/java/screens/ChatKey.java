/*
 * Wraps one Conversation as a ChatItem. Equality, hash code and string form all come only from
 * that conversation, so two keys built from equal conversations are equal and hash alike.
 */
package screens;

public final class ChatKey implements ChatItem {
    public final app.velvilin.lite.api.Conversation conversation;

    public ChatKey(app.velvilin.lite.api.Conversation conversation) {
        l4.h_2.e(conversation, "conversation");
        this.conversation = conversation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatKey)) {
            return false;
        }
        screens.ChatKey other = (screens.ChatKey) obj;
        if (!l4.h_2.a(this.conversation, other.conversation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the conversation's hash, which keeps hashCode consistent with equals.
        return this.conversation.hashCode();
    }

    @Override
    public final String toString() {
        return "Chat(conversation=" + this.conversation + ")";
    }
}
