/*
 * Static helpers that append values to a StringBuilder, join three values, or take one hash-code
 * step.
 */
package t0;

import java.util.Objects;

/** String concatenation and data-class toString/hashCode helpers shared by the compiled code. */
public final class ApiPaths {
    private ApiPaths() {
    }

    /**
     * Returns nothing; the caller keeps using sb afterwards.
     */
    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) { sb.append(a).append(b).append(c).append(d); }
    public static String appendAndBuild(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
    public static String concat(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
    /**
     * (acc + field hash) * factor, with a null field counted as 0.
     */
    public static int hash(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    public static String n(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
    /**
     * prefix is written first even though it is the second parameter: surround("x", "[", "]")
     * gives [x].
     */
    public static String surround(Object value, Object prefix, Object suffix) { return String.valueOf(prefix) + value + suffix; }
}
