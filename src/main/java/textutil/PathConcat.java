package textutil;

/** String concatenation helpers shared by the compiled string templates. */
public final class PathConcat {
    private PathConcat() {
    }

    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    public static String join(Object a, Object b) { return String.valueOf(a) + b; }
}
