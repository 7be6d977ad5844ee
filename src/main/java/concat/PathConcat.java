package concat;

/** String concatenation helpers shared by the compiled string templates. */
public final class PathConcat {
    private PathConcat() {
    }

    public static String join(Object a, Object b) { return String.valueOf(a) + b; }
    public static String prefix(Object a, Object b) { return String.valueOf(a) + b; }
}
