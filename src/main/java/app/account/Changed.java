/*
 * Immutable chat event that pairs a conversation id with a message and an emoji sound. Equality,
 * hashing and the text form all use these three fields, so two events with the same data compare
 * equal and hash alike. The message and the sound may be null, and all three methods accept null
 * as an ordinary value without failing.
 */
package app.account;

import app.velvilin.lite.api.Message;
import kotlin.jvm.internal.Intrinsics;

public final class Changed implements ChatEvent {
    public final int conversationId;
    public final Message message;
    public final EmojiSound sound;

    public Changed(int conversationId, Message message, EmojiSound sound) {
        this.conversationId = conversationId;
        this.message = message;
        this.sound = sound;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Changed)) {
            return false;
        }
        Changed changed = (Changed) obj;
        // The id is compared first, so the null-tolerant checks on message and sound run only when
        // the ids match.
        if (this.conversationId == changed.conversationId && Intrinsics.areEqual(this.message, changed.message) && Intrinsics.areEqual(this.sound, changed.sound)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields with multiplier 31, and a null field adds 0; e.g. conversationId
        // 2 with both references null gives (2*31+0)*31+0 = 1922.
        int hashCode = Integer.hashCode(this.conversationId) * 31;
        int i = 0;
        Message message = this.message;
        int hashCode2 = (hashCode + (message == null ? 0 : message.hashCode())) * 31;
        EmojiSound emojiSound = this.sound;
        if (emojiSound != null) {
            i = emojiSound.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        int i = this.conversationId;
        Message message = this.message;
        EmojiSound emojiSound = this.sound;
        StringBuilder sb = new StringBuilder("Changed(conversationId=");
        sb.append(i);
        sb.append(", message=");
        sb.append(message);
        sb.append(", sound=");
        sb.append(emojiSound);
        sb.append(")");
        return sb.toString();
    }
}
