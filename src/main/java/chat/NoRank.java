/*
 * A CommandResult that pairs the parsed CommandInput with a MemberRole. Equality needs both the
 * inputs to match and the roles to be the same object.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class NoRank implements CommandResult {

    public final CommandInput input;
    public final MemberRole standing;

    public NoRank(CommandInput commandInput, MemberRole memberRole) {
        this.input = commandInput;
        this.standing = memberRole;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoRank)) {
            return false;
        }
        NoRank noRank = (NoRank) obj;
        if (!Intrinsics.areEqual(this.input, noRank.input)) {
            return false;
        }
        // The role is compared with == rather than equals, so two roles must be the identical
        // instance to count as equal.
        return this.standing == noRank.standing;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.input.hashCode();
        // The hash combines both fields as input.hashCode() * 31 + standing.hashCode().
        return this.standing.hashCode() + (iHashCode * 31);
    }

    @Override
    public final String toString() {
        return "NoRank(input=" + this.input + ", standing=" + this.standing + ")";
    }
}
