package screens;

public abstract class EventTypes {

    /**
     * Pairs of event code and camelCase name, covering codes 1 to 7 and 11 to 24. Codes 8 to 10
     * have no pair.
     */
    public static final Object eventTypes;

    static {
        X3.g_2 pair1 = new X3.g_2(1, "title");
        X3.g_2 pair23 = new X3.g_2(2, "photo");
        X3.g_2 pair24 = new X3.g_2(3, "photoRemoved");
        X3.g_2 pair25 = new X3.g_2(4, "joined");
        X3.g_2 pair26 = new X3.g_2(5, "bugFixed");
        X3.g_2 pair27 = new X3.g_2(6, "bugClosed");
        X3.g_2 pair28 = new X3.g_2(7, "bugInfo");
        X3.g_2 pair29 = new X3.g_2(11, "muted");
        X3.g_2 pair210 = new X3.g_2(12, "unmuted");
        X3.g_2 pair211 = new X3.g_2(13, "banned");
        X3.g_2 pair212 = new X3.g_2(14, "unbanned");
        X3.g_2 pair213 = new X3.g_2(15, "kicked");
        X3.g_2 pair214 = new X3.g_2(16, "deleted");
        X3.g_2 pair215 = new X3.g_2(17, "reportBanned");
        X3.g_2 pair216 = new X3.g_2(18, "reportMuted");
        X3.g_2 pair217 = new X3.g_2(19, "reportDeleted");
        X3.g_2 pair218 = new X3.g_2(20, "reportWarned");
        X3.g_2 pair219 = new X3.g_2(21, "reportDismissed");
        X3.g_2 pair220 = new X3.g_2(22, "warned");
        X3.g_2 pair221 = new X3.g_2(23, "discussionLinked");
        eventTypes = Y3.y_2.k0(pair1, pair23, pair24, pair25, pair26, pair27, pair28, pair29, pair210, pair211, pair212, pair213, pair214, pair215, pair216, pair217, pair218, pair219, pair220, pair221, new X3.g_2(24, "discussionUnlinked"));
    }

    /**
     * Inserts an underscore where a lowercase letter or digit meets a capital, then lowercases the
     * result. For example, reportBanned becomes report_banned. Runs of capitals are not split, so
     * ABCd becomes abcd. Locale.ROOT keeps the result the same in every device locale.
     */
    public static String toSnakeCase(String str) {
        java.util.regex.Pattern patternCompile = java.util.regex.Pattern.compile("([a-z0-9])([A-Z])");
        l4.h_2.d(patternCompile, "compile(...)");
        String strReplaceAll = patternCompile.matcher(str).replaceAll("$1_$2");
        l4.h_2.d(strReplaceAll, "replaceAll(...)");
        String lowerCase = strReplaceAll.toLowerCase(java.util.Locale.ROOT);
        l4.h_2.d(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }
}
