package text;

import domain.suffixes.RecentStickers;

/** Server timestamps to epoch milliseconds; see RecentStickers. */
public final class Timestamps {
    private Timestamps() {
    }

    public static Long parseMillis(String timestamp) {
        return RecentStickers.parse(timestamp);
    }
}
