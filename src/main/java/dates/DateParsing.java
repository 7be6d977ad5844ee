/*
 * Gives the RecentStickers date pattern and parser static names, for code that turns server
 * timestamps into epoch milliseconds.
 */
package dates;

import domain.suffixes.RecentStickers;

import kotlin.text.Regex;

/** Server dates to epoch milliseconds; see RecentStickers. */
public final class DateParsing {
    public static final Regex PATTERN = RecentStickers.pattern;

    private DateParsing() {
    }

    public static Long parseMillis(String timestamp) {
        return RecentStickers.parse(timestamp);
    }
}
