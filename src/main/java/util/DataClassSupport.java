/*
 * Two static steps: builder starts a StringBuilder from five parts, and hash folds one field into
 * a running hash.
 */
package util;

import java.util.Objects;

/** toString/hashCode steps shared by the data classes. */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    public static StringBuilder builder(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * A null field adds 0.
     */
    public static int hash(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
}
