/*
 * Static steps: appendFields adds four parts to a builder, appendAndBuild adds two more and
 * returns the text, and mixHash folds in one field.
 */
package util;

import java.util.Objects;

/** toString/hashCode steps shared by the data classes. */
public final class DataClassUtils {
    private DataClassUtils() {
    }

    public static String appendAndBuild(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
    public static void appendFields(StringBuilder sb, Object a, Object b, Object c, Object d) { sb.append(a).append(b).append(c).append(d); }
    /**
     * A null field adds 0.
     */
    public static int mixHash(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
}
