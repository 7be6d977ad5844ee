package text;

/** String concatenation and data-class toString/hashCode helpers shared by the compiled code. */
public final class ApiPaths {
    private ApiPaths() {
    }

    public static String concat(Object a, Object b) { return String.valueOf(a) + b; }
}
