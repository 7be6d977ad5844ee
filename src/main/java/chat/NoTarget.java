/*
 * A CommandResult that carries only the parsed CommandInput. Equality, hashing and the text form
 * all depend on that input, so results with field-for-field equal inputs are equal.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class NoTarget implements CommandResult {

    public final CommandInput input;

    public NoTarget(CommandInput commandInput) {
        this.input = commandInput;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof NoTarget)) {
            return Intrinsics.areEqual(this.input, ((NoTarget) obj).input);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.input.hashCode();
    }

    @Override
    public final String toString() {
        return "NoTarget(input=" + this.input + ")";
    }
}
