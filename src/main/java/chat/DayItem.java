/*
 * Chat-list row for a day boundary. It stores a key and a time in milliseconds, and derives its
 * row id from the key.
 */
package chat;

public final class DayItem implements ChatItem {

    public final long key;

    public final long millis;

    public DayItem(long key, long millis) {
        this.key = key;
        this.millis = millis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayItem)) {
            return false;
        }
        DayItem dayItem = (DayItem) obj;
        // Both fields take part in equality, and hashCode folds each long the same way.
        return this.key == dayItem.key && this.millis == dayItem.millis;
    }

    // Day rows use a negative id range so they never clash with message ids.
    @Override // chat.ChatItem
    public final long getId() {
        // For example, key 19000 gives the id -2000000019000.
        return -2000000000000L - this.key;
    }

    @Override
    public final int hashCode() {
        long key = this.key;
        int result = ((int) (key ^ (key >>> 32))) * 31;
        long millis = this.millis;
        return ((int) (millis ^ (millis >>> 32))) + result;
    }

    @Override
    public final String toString() {
        return "Day(key=" + this.key + ", millis=" + this.millis + ")";
    }
}
