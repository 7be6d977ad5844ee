package dates;

import domain.suffixes.RecentStickers;

/** Server dates to epoch milliseconds; see RecentStickers. */
public final class DateParser {
    private DateParser() {
    }

    public static Long toMillis(String timestamp) {
        return RecentStickers.parse(timestamp);
    }
}
