package format;

/** String concatenation and data-class toString/hashCode helpers shared by the compiled code. */
public final class ApiPaths {
    private ApiPaths() {
    }

    public static String finish(StringBuilder sb, Object value, Object end) { return sb.append(value).append(end).toString(); }
}
