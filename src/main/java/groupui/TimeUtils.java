/*
 * Fixed lists of preset numbers, number pairs and permission keys, plus helpers that print a
 * duration in the largest unit that divides it exactly and print a minute count as a 24-hour
 * clock.
 */
package groupui;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class TimeUtils {
    public static final List adminPermissionKeys;
    public static final List dayCounts;
    public static final List defaultPermissionKeys;
    public static final List extendedDayCounts;
    public static final List minuteIntervals;
    public static final List mixedIntervals;
    public static final List quietHours;
    public static final List shortCounts;

    static {
        minuteIntervals = CollectionsKt.listOf(new Integer[]{5, 15, 30, 60, 180, 720, 1440});
        mixedIntervals = CollectionsKt.listOf(new Integer[]{5, 10, 30, 60, 300, 900, 3600});
        shortCounts = CollectionsKt.listOf(new Integer[]{3, 5, 10, 20, 50});
        dayCounts = CollectionsKt.listOf(new Integer[]{1, 3, 7, 14, 30});
        extendedDayCounts = CollectionsKt.listOf(new Integer[]{1, 3, 7, 14, 30, 90});
        // The first value of a pair may be larger than the second, as in the last pair.
        quietHours = CollectionsKt.listOf(new Pair[] { new Pair(540, 1320), new Pair(480, 1200), new Pair(1320, 360) });
        defaultPermissionKeys = CollectionsKt.listOf(new String[]{"send", "media", "addMembers", "pin"});
        adminPermissionKeys = CollectionsKt.listOf(new String[]{"send", "media", "addMembers", "pin"});
    }

    /**
     * Days are chosen only for exact multiples of 1440, then hours for exact multiples of 60,
     * otherwise plain minutes; e.g. 2880 gives "2 " plus daysLabel and 90 stays "90 " plus the
     * minutes label. Zero and negative values always fall through to minutes.
     */
    public static String formatMinutesWithUnits(final int minutes, final Units units) {
        if (minutes >= 1440 && minutes % 1440 == 0) {
            return minutes / 1440 + " " + units.daysLabel;
        }
        if (minutes >= 60 && minutes % 60 == 0) {
            return minutes / 60 + " " + units.hoursLabel;
        }
        return minutes + " " + units.minutes;
    }

    /**
     * Wraps the value into one day first, so -30 becomes 1410 and prints "23:30"; Locale.ROOT
     * keeps ASCII digits whatever the device locale.
     */
    public static String formatClock(final int minutes) {
        final int minuteOfDay = normalizeMinutes(minutes);
        return String.format(Locale.ROOT, "%02d:%02d",
                Arrays.copyOf(new Object[]{minuteOfDay / 60, minuteOfDay % 60}, 2));
    }

    /**
     * Same rule in seconds: 7200 gives "2 " plus hoursLabel, 120 gives "2 " plus the minutes
     * label, and 90 stays in seconds because it is not a whole number of minutes.
     */
    public static String formatSecondsWithUnits(final int seconds, final Units units) {
        if (seconds >= 3600 && seconds % 3600 == 0) {
            return seconds / 3600 + " " + units.hoursLabel;
        }
        if (seconds >= 60 && seconds % 60 == 0) {
            return seconds / 60 + " " + units.minutes;
        }
        return seconds + " " + units.seconds;
    }

    public static int normalizeMinutes(final int minutes) {
        // Java's % keeps the dividend's sign, so -30 % 1440 is -30; adding 1440 and taking % again
        // maps any int into 0..1439 without overflow, e.g. 1500 becomes 60.
        return (minutes % 1440 + 1440) % 1440;
    }
}
