/*
 * A CommandResult that carries the parsed CommandInput. Equality, hashing and the text form all
 * come from that input alone, so two NoAccess results are equal exactly when their inputs match
 * field by field.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class NoAccess implements CommandResult {

    public final CommandInput input;

    public NoAccess(CommandInput commandInput) {
        this.input = commandInput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof NoAccess)) {
            return Intrinsics.areEqual(this.input, ((NoAccess) obj).input);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.input.hashCode();
    }

    @Override
    public final String toString() {
        return "NoAccess(input=" + this.input + ")";
    }
}
