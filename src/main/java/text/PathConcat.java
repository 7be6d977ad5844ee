/*
 * Static helpers. builder and startBuilder both append five values, in order, to a new
 * StringBuilder; concat joins two values and writes a null first value as null.
 */
package text;

/** String concatenation helpers shared by the compiled string templates. */
public final class PathConcat {
    private PathConcat() {
    }

    public static StringBuilder builder(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static String concat(Object a, Object b) { return String.valueOf(a) + b; }
    public static StringBuilder startBuilder(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
}
