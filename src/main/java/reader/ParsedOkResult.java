/*
 * Value holding the title and minute count from a successful reader parse, with equality over both
 * fields.
 */
package reader;

public final class ParsedOkResult implements ParseResult {
    public final String title;
    public final int minutes;

    public ParsedOkResult(String title, int minutes) {
        this.title = title;
        this.minutes = minutes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParsedOkResult)) {
            return false;
        }
        ParsedOkResult other = (ParsedOkResult) obj;
        // Titles are compared through l4.h_2.a, and minutes must then match as well.
        if (l4.h_2.a(this.title, other.title)) {
            return this.minutes == other.minutes;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Calls title.hashCode, so a null title throws here.
        return (this.title.hashCode() * 31) + this.minutes;
    }

    @Override
    public final String toString() {
        return "Ok(title=" + this.title + ", minutes=" + this.minutes + ")";
    }
}
