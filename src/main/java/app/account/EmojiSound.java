/*
 * Value object tying an emoji string to two int ids, with equality over all three fields.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;
import util.ApiPaths;

public final class EmojiSound {
    public final String emoji;
    public final int sender;
    public final int author;

    /**
     * Takes the two ints before the emoji, the reverse of the field order used by equals, hashCode
     * and toString.
     */
    public EmojiSound(int sender, int author, String emoji) {
        this.emoji = emoji;
        this.sender = sender;
        this.author = author;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiSound)) {
            return false;
        }
        EmojiSound emojiSound = (EmojiSound) obj;
        if (!Intrinsics.areEqual(this.emoji, emojiSound.emoji)) {
            return false;
        }
        if (this.sender != emojiSound.sender) {
            return false;
        }
        return this.author == emojiSound.author;
    }

    public final int hashCode() {
        // For example, an emoji with hash h, sender 2 and author 3 hashes to (h*31+2)*31+3; emoji
        // must be non-null here.
        return (((this.emoji.hashCode() * 31) + this.sender) * 31) + this.author;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Sound(emoji=");
        sb.append(this.emoji);
        // sender is printed under the label by.
        sb.append(", by=");
        sb.append(this.sender);
        sb.append(", author=");
        return ApiPaths.finishToString(sb, this.author, ")");
    }
}
