/*
 * Immutable result that pairs a connected flag with an int close code, compared and hashed on both
 * fields.
 */
package app.account;

public final class Outcome {
    public final boolean connected;
    public final int closeCode;

    /**
     * The constructor takes closeCode first, while the fields and toString list connected first,
     * so callers must pass the code before the flag.
     */
    public Outcome(int closeCode, boolean connected) {
        this.connected = connected;
        this.closeCode = closeCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Outcome)) {
            return false;
        }
        Outcome outcome = (Outcome) other;
        if (this.connected == outcome.connected && this.closeCode == outcome.closeCode) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 or 1237; e.g. connected true and closeCode 1000 give 1231*31+1000
        // = 39161.
        return (this.connected ? 1231 : 1237) * 31 + this.closeCode;
    }

    @Override
    public final String toString() {
        return "Outcome(connected=" + this.connected + ", closeCode=" + this.closeCode + ")";
    }
}
