package chat;

import kotlin.jvm.internal.Intrinsics;

/**
 * emoji must be non-null. keywords are matched by filterEntries, and quick-reaction entries use an
 * empty string.
 */
public final class EmojiEntry {
    public final String emoji;
    public final boolean pinned;
    public final String keywords;

    public EmojiEntry(String emoji, String keywords, boolean pinned) {
        Intrinsics.checkNotNullParameter(emoji, "emoji");
        this.emoji = emoji;
        this.pinned = pinned;
        this.keywords = keywords;
    }
}
