/*
 * Converts between epoch milliseconds and UTC timestamps in ISO 8601 style. format writes whole
 * seconds with a literal Z, so milliseconds are dropped. parse accepts a date and time separated
 * by 'T' or a space, an optional fraction, and an optional Z or a ±hh[:]mm offset, and returns
 * epoch milliseconds or null.
 */
package domain.suffixes;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;

import l4.h_2;

import java.util.List;
import kotlin.text.MatchResult;
import t4.o_2;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class RecentStickers {
    public static final Regex pattern = new Regex("^(\\d{4})-(\\d{2})-(\\d{2})[T ](\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d+))?(Z|[+-]\\d{2}:?\\d{2})?$");

    public static String format(long j) {
        // A new SimpleDateFormat per call means no instance, with its mutable state, is shared
        // between threads; format(0) gives "1970-01-01T00:00:00Z".
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String formatted = dateFormat.format(new Date(j));
        h_2.d(formatted, "format(...)");
        return formatted;
    }

    public static Long parse(String str) {
        if (str != null && !o_2.b1(str)) {
            String input = o_2.n1(str).toString();
            Regex regex = pattern;
            regex.getClass();
            h_2.e(input, "input");
            Matcher matcher = regex.toPattern().matcher(input);
            h_2.d(matcher, "matcher(...)");
            MatchResult match;
            if (!matcher.matches()) {
                match = null;
            } else {
                match = regex.matchEntire(input);
            }
            if (match != null) {
                // Groups 1 to 6 hold year, month, day, hour, minute and second, group 7 the
                // fraction, and group 8 the zone; Kotlin gives "" for a group that did not match.
                List groups = match.getGroupValues();
                String fraction = o_2.m1((String) groups.get(7), 3);
                int length = fraction.length();
                int offsetMinutes = 0;
                CharSequence millisText;
                // Milliseconds: the first three fraction digits, padded with zeros
                if (3 <= length) {
                    millisText = fraction.subSequence(0, fraction.length());
                } else {
                    StringBuilder builder = new StringBuilder(3);
                    builder.append((CharSequence) fraction);
                    int padding = 3 - fraction.length();
                    if (1 <= padding) {
                        int count = 1;
                        while (true) {
                            builder.append('0');
                            if (count == padding) {
                                break;
                            }
                            count++;
                        }
                    }
                    millisText = builder;
                }
                // A fraction of "5" becomes "500" and so 500 ms; a missing fraction pads to "000"
                // and gives 0.
                long millis = Long.parseLong(millisText.toString());
                String zone = (String) groups.get(8);
                // For "+05:30" the digits become "0530", giving (30 + 5 * 60) * 1 = 330 minutes,
                // later subtracted as seconds; "-0800" gives -480, which adds eight hours.
                if (zone.length() != 0 && !zone.equals("Z")) {
                    String zoneDigits = zone.substring(1);
                    h_2.d(zoneDigits, "substring(...)");
                    String compactZone = StringsKt.replace(zoneDigits, ":", "", false);
                    int sign = zone.charAt(0) == '-' ? -1 : 1;
                    String hours = compactZone.substring(0, 2);
                    h_2.d(hours, "substring(...)");
                    int hourMinutes = Integer.parseInt(hours) * 60;
                    String minutes = compactZone.substring(2, 4);
                    h_2.d(minutes, "substring(...)");
                    offsetMinutes = (Integer.parseInt(minutes) + hourMinutes) * sign;
                }
                int year = Integer.parseInt((String) groups.get(1));
                int month = Integer.parseInt((String) groups.get(2));
                int day = Integer.parseInt((String) groups.get(3));
                // Days since the epoch, counted in 400-year eras of years starting in March
                if (month <= 2) {
                    // January and February count as the last two months of the previous year, so a
                    // leap day falls at the end of its year.
                    year--;
                }
                // Subtracting 399 first makes the division round down for negative years, so year
                // -1 lands in era -1.
                int era = (year >= 0 ? year : year - 399) / 400;
                int yearOfEra = year - era * 400;
                // Maps March to 0, April to 31 and so on; January 1 gives (10 * 153 + 2) / 5 + 0 =
                // 306.
                int dayOfYear = ((month + (month > 2 ? -3 : 9)) * 153 + 2) / 5 + day - 1;
                // For 1970-01-01: year 1969, era 4, yearOfEra 369, so 584388 + (92 + 134685 - 3 +
                // 306) - 719468 = 0 days.
                long daySeconds = (era * 146097L + (yearOfEra / 4 + yearOfEra * 365 - yearOfEra / 100 + dayOfYear) - 719468L) * 86400L;
                long hourSeconds = Integer.parseInt((String) groups.get(4)) * 3600L + daySeconds;
                // Hours, minutes and seconds are added and the offset taken off before scaling, so
                // "1970-01-01T01:00:00+01:00" yields 0.
                return (Integer.parseInt((String) groups.get(5)) * 60L + hourSeconds + Integer.parseInt((String) groups.get(6))
                        - offsetMinutes * 60L) * 1000L + millis;
            }
        }
        return null;
    }
}
