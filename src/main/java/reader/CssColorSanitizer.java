/*
 * Holds escape strings for <, >, &, and the line and paragraph separators, plus a color check that
 * lets only lowercase hex colors through.
 */
package reader;

import kotlin.text.Regex;


public abstract class CssColorSanitizer {
    public static final String lessThanEscape = "\\u".concat("003c");
    public static final String greaterThanEscape = "\\u".concat("003e");
    public static final String ampersandEscape = "\\u".concat("0026");
    public static final String lineSeparatorEscape = "\\u".concat("2028");
    public static final String paragraphSeparatorEscape = "\\u".concat("2029");
    /**
     * Three to eight hex digits, so #abc, #aabbcc and #aabbccdd pass, as do lengths 5 and 7.
     * Uppercase digits fail.
     */
    public static final Regex colorPattern = new Regex("^#[0-9a-f]{3,8}$");

    // Keeps a lowercase hex color, anything else becomes black
    public static String sanitizeColor(String str) {
        return !colorPattern.matches(str) ? "#000" : str;
    }
}
