/*
 * ChatEvent marking that a user is typing in a conversation, with equality and hashing over both
 * ids.
 */
package app.account;

public final class TypingIndicator implements ChatEvent {
    public final int conversationId;
    public final int userId;

    public TypingIndicator(int conversationId, int userId) {
        this.conversationId = conversationId;
        this.userId = userId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypingIndicator)) {
            return false;
        }
        TypingIndicator typing = (TypingIndicator) obj;
        if (this.conversationId != typing.conversationId) {
            return false;
        }
        return this.userId == typing.userId;
    }

    @Override
    public final int hashCode() {
        // Conversation 4 and user 9 hash to 4*31+9 = 133, while swapping the ids gives 9*31+4 =
        // 283, so the order of the ids matters.
        return (this.conversationId * 31) + this.userId;
    }

    @Override
    public final String toString() {
        return "Typing(conversationId=" + this.conversationId + ", userId=" + this.userId + ")";
    }
}
