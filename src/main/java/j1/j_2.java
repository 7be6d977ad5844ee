package j1;

/** String concatenation helper shared by the compiled code. */
public final class j_2 {
    private j_2() {
    }

    public static String f(Object a, Object b) { return String.valueOf(a) + b; }
}
