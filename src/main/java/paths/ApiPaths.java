package paths;

/** String concatenation and data-class toString/hashCode helpers shared by the compiled code. */
public final class ApiPaths {
    private ApiPaths() {
    }

    public static String join(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
}
