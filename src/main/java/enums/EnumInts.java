package enums;

/**
 * R8's synthetic helpers for an unboxed enum: R8 stores the enum value as an int (ordinal + 1, with
 * 0 for null) and routes equals and hashCode through these. Used by the kept copy of
 * firebase-installations' InstallationResponse for its ResponseCode.
 */
public final class EnumInts {
    private EnumInts() {
    }

    public static boolean equal(int a, int b) {
        return a == b;
    }

    public static int hashOf(int a) {
        return Integer.hashCode(a);
    }
}
