package joins;

/** String concatenation helpers shared by the compiled string templates. */
public final class PathConcat {
    private PathConcat() {
    }

    public static String concat(Object a, Object b) { return String.valueOf(a) + b; }
}
