/*
 * Value holder for a parsed chat command: the command text plus an optional duration and username.
 * Equality, hashing and text form compare all three fields. The CommandResult classes NoAccess,
 * NoRank, NoTarget and Send each wrap one of these.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class CommandInput {
    public final String command;
    public final String duration;
    public final String username;

    public CommandInput(String str, String str2, String str3) {
        this.command = str;
        this.duration = str2;
        this.username = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandInput)) {
            return false;
        }
        CommandInput commandInput = (CommandInput) obj;
        if (!Intrinsics.areEqual(this.command, commandInput.command)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.duration, commandInput.duration)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, commandInput.username)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // command is dereferenced directly, but a null duration or username adds 0, so for command
        // "mute" with both others null the hash is "mute".hashCode() * 961.
        int iHashCode = this.command.hashCode() * 31;
        String str = this.duration;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.username;
        return iHashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders as Input(command=..., duration=..., username=...), and a null field prints as
        // the word null.
        String str = this.command;
        String str2 = this.duration;
        String str3 = this.username;
        StringBuilder sb = new StringBuilder("Input(command=");
        sb.append(str);
        sb.append(", duration=");
        sb.append(str2);
        sb.append(", username=");
        sb.append(str3);
        sb.append(")");
        return sb.toString();
    }
}
