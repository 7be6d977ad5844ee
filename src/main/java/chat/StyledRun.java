/*
 * Holds an immutable run of text with its two style flags, and compares runs by all three values
 * so that equal runs also hash alike.
 */
package chat;

import java.util.Objects;

/** A run of article text with one style: bold and/or italic. */
public final class StyledRun {
    public final String text;
    public final boolean bold;
    public final boolean italic;

    public StyledRun(String text, boolean bold, boolean italic) {
        this.text = text;
        this.bold = bold;
        this.italic = italic;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StyledRun)) {
            return false;
        }
        StyledRun run = (StyledRun) other;
        return text.equals(run.text) && bold == run.bold && italic == run.italic;
    }

    @Override
    public int hashCode() {
        // Objects.hash mixes the same three fields that equals compares, so two equal runs always
        // share a hash code.
        return Objects.hash(text, bold, italic);
    }

    @Override
    public String toString() {
        return "StyledRun(text=" + text + ", bold=" + bold + ", italic=" + italic + ")";
    }
}
