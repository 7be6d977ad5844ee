/*
 * Maps integer event codes to camelCase event names in a table built once when the class loads.
 * toSnakeCase converts such a name to lower snake case. Codes 1 to 7 and 11 to 24 have entries,
 * and 8 to 10 have none.
 */
package screens;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class EventTypes {

    /**
     * Holds the Map built from the pairs below but is declared as Object, so readers must cast it
     * before looking up a code.
     */
    public static final Object eventTypes;

    static {
        Pair pair1 = new Pair(1, "title");
        Pair pair23 = new Pair(2, "photo");
        Pair pair24 = new Pair(3, "photoRemoved");
        Pair pair25 = new Pair(4, "joined");
        Pair pair26 = new Pair(5, "bugFixed");
        Pair pair27 = new Pair(6, "bugClosed");
        Pair pair28 = new Pair(7, "bugInfo");
        Pair pair29 = new Pair(11, "muted");
        Pair pair210 = new Pair(12, "unmuted");
        Pair pair211 = new Pair(13, "banned");
        Pair pair212 = new Pair(14, "unbanned");
        Pair pair213 = new Pair(15, "kicked");
        Pair pair214 = new Pair(16, "deleted");
        Pair pair215 = new Pair(17, "reportBanned");
        Pair pair216 = new Pair(18, "reportMuted");
        Pair pair217 = new Pair(19, "reportDeleted");
        Pair pair218 = new Pair(20, "reportWarned");
        Pair pair219 = new Pair(21, "reportDismissed");
        Pair pair220 = new Pair(22, "warned");
        Pair pair221 = new Pair(23, "discussionLinked");
        eventTypes = MapsKt.mapOf(pair1, pair23, pair24, pair25, pair26, pair27, pair28, pair29, pair210, pair211, pair212, pair213, pair214, pair215, pair216, pair217, pair218, pair219, pair220, pair221, new Pair(24, "discussionUnlinked"));
    }

    /**
     * Inserts an underscore wherever a lowercase letter or digit is followed by an uppercase
     * letter, then lowercases the result. "reportBanned" becomes "report_Banned" and then
     * "report_banned". A run of capitals such as "ABC" gets no underscores and becomes "abc".
     */
    public static String toSnakeCase(String str) {
        java.util.regex.Pattern patternCompile = java.util.regex.Pattern.compile("([a-z0-9])([A-Z])");
        l4.h_2.d(patternCompile, "compile(...)");
        String strReplaceAll = patternCompile.matcher(str).replaceAll("$1_$2");
        l4.h_2.d(strReplaceAll, "replaceAll(...)");
        // Locale.ROOT keeps the lowercasing the same whatever the device locale is.
        String lowerCase = strReplaceAll.toLowerCase(java.util.Locale.ROOT);
        l4.h_2.d(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
