/*
 * Singleton PreviewState for the state with no preview. Every NoneState equals any other, and
 * hashCode returns one fixed constant, which keeps it consistent with that equality.
 */
package chat;

public final class NoneState implements PreviewState {
    public static final NoneState INSTANCE = new NoneState();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoneState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1079960182;
    }

    public final String toString() {
        return "None";
    }
}
