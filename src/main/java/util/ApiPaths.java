/*
 * One-line static string and hash steps. Every hash step returns (acc + Objects.hashCode(field)) *
 * factor and differs from the others only in argument order. Each append step passes its parts to
 * StringBuilder.append in order, and a null part becomes the text "null".
 */
package util;

import java.util.Objects;

/** String concatenation and data-class toString/hashCode helpers shared by the compiled code. */
public final class ApiPaths {
    /**
     * Private, because the class only holds static methods.
     */
    private ApiPaths() {
    }

    /**
     * Objects.hashCode gives 0 for a null field. With acc 0, factor 31 and field "a", whose hash
     * is 97, the result is (0 + 97) * 31 = 3007. Int overflow wraps silently.
     */
    public static int accumulateHash(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    /**
     * The field comes first here and in combineHash(Object, int, int) and mixListHash, but the
     * formula is the same.
     */
    public static int addObjectHash(Object field, int acc, int factor) { return (acc + Objects.hashCode(field)) * factor; }
    public static int addStringHash(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    /**
     * Appends the four parts to sb in order and returns nothing, so the caller keeps using its own
     * builder.
     */
    public static void appendAll(StringBuilder sb, Object a, Object b, Object c, Object d) { sb.append(a).append(b).append(c).append(d); }
    /**
     * Adds the value and then end, and returns the whole text built so far.
     */
    public static String appendAndFinish(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
    public static void appendFields(StringBuilder sb, Object a, Object b, Object c, Object d) { sb.append(a).append(b).append(c).append(d); }
    public static void appendLabeled(StringBuilder sb, Object a, Object b, Object c, Object d) { sb.append(a).append(b).append(c).append(d); }
    public static void appendParts(StringBuilder sb, Object a, Object b, Object c, Object d) { sb.append(a).append(b).append(c).append(d); }
    public static int combineHash(Object field, int acc, int factor) { return (acc + Objects.hashCode(field)) * factor; }
    public static int combineHash(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    /**
     * Starts a fresh builder from five parts and returns it unfinished, for later append or finish
     * steps.
     */
    public static StringBuilder concatBuilder(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static String finish(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
    public static String finishToString(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
    public static String finishToStringWithText(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
    /**
     * The output order differs from the argument order: prefix, then value, then suffix. For
     * example, formatCountToString(3, "n=", ")") gives "n=3)".
     */
    public static String formatCountToString(Object value, Object prefix, Object suffix) { return String.valueOf(prefix) + value + suffix; }
    public static int hashCombine(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    public static int hashField(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    public static int hashStep(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    public static int mixHash(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    public static int mixListHash(Object field, int acc, int factor) { return (acc + Objects.hashCode(field)) * factor; }
    public static String simpleToString(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
    public static StringBuilder startBuilder(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static StringBuilder startToString(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
}
