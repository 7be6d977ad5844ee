/*
 * Steps for toString and hashCode. appendPair appends four values in order. Both hash helpers add
 * a field's hash (0 for null) to acc and multiply by factor.
 */
package helpers;

import java.util.Objects;

/** toString/hashCode steps shared by the data classes. */
public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    public static void appendPair(StringBuilder sb, Object a, Object b, Object c, Object d) { sb.append(a).append(b).append(c).append(d); }
    public static int hashList(Object field, int acc, int factor) { return (acc + Objects.hashCode(field)) * factor; }
    public static int hashString(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
}
