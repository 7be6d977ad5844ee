/*
 * Singleton row for the unread-messages divider, with a fixed id of -1.
 */
package chat;

public final class UnreadDivider implements ChatItem {

    public static final UnreadDivider INSTANCE = new UnreadDivider();

    @Override // chat.ChatItem
    public final long getId() {
        return -1L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof UnreadDivider;
    }

    @Override
    public final int hashCode() {
        // A constant hash fits equals, since every UnreadDivider is equal to every other.
        return 2126312643;
    }

    @Override
    public final String toString() {
        return "UnreadDivider";
    }
}
