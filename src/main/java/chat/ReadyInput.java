/*
 * PreviewState variant that carries a LinkInput. Two instances are equal when their inputs are
 * equal under Intrinsics.areEqual, and hashCode delegates to the input, so equal states hash
 * alike. toString prints the state as Ready(input=...).
 */
package chat;

import app.account.LinkInput;
import kotlin.jvm.internal.Intrinsics;

public final class ReadyInput implements PreviewState {

    public final LinkInput input;

    public ReadyInput(LinkInput linkInput) {
        this.input = linkInput;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyInput)) {
            return false;
        }
        ReadyInput readyInput = (ReadyInput) obj;
        if (!Intrinsics.areEqual(this.input, readyInput.input)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.input.hashCode();
    }

    public final String toString() {
        return "Ready(input=" + this.input + ")";
    }
}
