/*
 * Static helpers for strings and hash codes. builder appends five values to a new StringBuilder,
 * and finish appends two more and returns the text, so the two are used in that order.
 */
package strings;

import java.util.Objects;

/** String concatenation and data-class toString/hashCode helpers shared by the compiled code. */
public final class ApiPaths {
    private ApiPaths() {
    }

    public static StringBuilder builder(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static String concat(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
    public static String finish(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
    /**
     * Adds the field's hash (0 for null) to acc, then multiplies: acc 1, factor 31 and hash 5 give
     * 186.
     */
    public static int hashStep(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    public static String join(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
}
