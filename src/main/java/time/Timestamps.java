package time;

import domain.suffixes.RecentStickers;

/** Server timestamps (UTC, "yyyy-MM-dd'T'HH:mm:ss'Z'"); see RecentStickers. */
public final class Timestamps {
    private Timestamps() {
    }

    public static String fromMillis(long millis) {
        return RecentStickers.format(millis);
    }
}
