package t0;

import java.util.Objects;

/** String concatenation and hashCode steps shared by the compiled code. */
public final class a_2 {
    private a_2() {
    }

    public static int h(int acc, int factor, Object field) { return (acc + Objects.hashCode(field)) * factor; }
    public static String m(Object a, Object b) { return String.valueOf(a) + b; }
    public static String n(Object a, Object b, Object c) { return String.valueOf(a) + b + c; }
}
