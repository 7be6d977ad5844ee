/*
 * MessageEdit variant carrying one LinkInput. Two instances are equal when their inputs are equal,
 * and toString prints the instance as Replace(input=...).
 */
package app.account;

public final class ReplaceEdit implements MessageEdit {
    public final LinkInput input;

    public ReplaceEdit(LinkInput linkInput) {
        this.input = linkInput;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReplaceEdit)) {
            return false;
        }
        ReplaceEdit replaceEdit = (ReplaceEdit) other;
        return l4.h_2.a(this.input, replaceEdit.input);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences input directly, so hashCode throws on a null input.
        return this.input.hashCode();
    }

    @Override
    public final String toString() {
        return "Replace(input=" + this.input + ")";
    }
}
