/*
 * Run of text with bold and italic flags. Equality covers all three fields, and hashCode requires
 * the text to be non-null.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class StyledSpan {

    public final String text;

    public final boolean bold;

    public final boolean italic;

    public StyledSpan(String text, boolean bold, boolean italic) {
        this.text = text;
        this.bold = bold;
        this.italic = italic;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StyledSpan)) {
            return false;
        }
        StyledSpan styledSpan = (StyledSpan) obj;
        return Intrinsics.areEqual(this.text, styledSpan.text) && this.bold == styledSpan.bold && this.italic == styledSpan.italic;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return (((this.text.hashCode() * 31) + (this.bold ? 1231 : 1237)) * 31) + (this.italic ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The printed label is "MarkSpan", not the class name.
        return "MarkSpan(text=" + this.text + ", bold=" + this.bold + ", italic=" + this.italic + ")";
    }
}
