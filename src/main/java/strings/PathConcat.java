/*
 * Static helpers that join two or three values into one string. The first argument goes through
 * String.valueOf, so a null first value becomes the text null instead of failing.
 */
package strings;

/** String concatenation helpers shared by the compiled string templates. */
public final class PathConcat {
    private PathConcat() {
    }

    public static String concat(Object a, Object b) { return String.valueOf(a) + b; }
    public static String concat(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
    public static String concatAll(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
    public static String join(Object a, Object b) { return String.valueOf(a) + b; }
    public static String join(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
    public static String splice(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
}
