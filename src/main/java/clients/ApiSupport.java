package clients;

/** The key that names the Google sign-in client in the Play services API table (kind 5). */
public final class ApiSupport {
    public final int kind;

    public ApiSupport(int kind) {
        this.kind = kind;
    }
}
