/*
 * ChatEvent recording that a conversation has been read up to a long position, compared and hashed
 * over both fields.
 */
package app.account;

public final class ReadReceipt implements ChatEvent {
    public final int conversationId;
    public final long upTo;

    public ReadReceipt(int conversationId, long upTo) {
        this.conversationId = conversationId;
        this.upTo = upTo;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadReceipt)) {
            return false;
        }
        ReadReceipt receipt = (ReadReceipt) obj;
        if (this.conversationId != receipt.conversationId) {
            return false;
        }
        return this.upTo == receipt.upTo;
    }

    @Override
    public final int hashCode() {
        int result = this.conversationId * 31;
        long j = this.upTo;
        // Folds the long's high half into its low half, as Long.hashCode does: conversation 2 with
        // upTo 5 gives 62+5 = 67, and with upTo 2^32 it gives 62+1 = 63.
        return result + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        return "Read(conversationId=" + this.conversationId + ", upTo=" + this.upTo + ")";
    }
}
