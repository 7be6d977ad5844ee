package paths;

/** String concatenation helpers shared by the compiled string templates. */
public final class PathConcat {
    private PathConcat() {
    }

    public static String concat(Object a, Object b, Object c, Object d, Object e) { return String.valueOf(a) + b + c + d + e; }
}
