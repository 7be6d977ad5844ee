package textbuild;

/** String building helper shared by the compiled string templates. */
public final class StringParts {
    private StringParts() {
    }

    public static StringBuilder builderOf(Object a, Object b, Object c, Object d, Object e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
}
