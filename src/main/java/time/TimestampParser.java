package time;

import domain.suffixes.RecentStickers;

/** Server timestamps to epoch milliseconds; see RecentStickers. */
public final class TimestampParser {
    private TimestampParser() {
    }

    public static Long parseMillis(String timestamp) {
        return RecentStickers.parse(timestamp);
    }
}
