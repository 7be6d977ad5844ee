/*
 * Value object pairing a string with an int count, compared and hashed over both.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class TextCount {
    public final String text;
    public final int count;

    public TextCount(String text, int count) {
        this.text = text;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextCount)) {
            return false;
        }
        TextCount textCount = (TextCount) obj;
        if (!Intrinsics.areEqual(this.text, textCount.text)) {
            return false;
        }
        return this.count == textCount.count;
    }

    public final int hashCode() {
        // For text a and count 3 this gives 97*31+3 = 3010; text must be non-null.
        return (this.text.hashCode() * 31) + this.count;
    }

    public final String toString() {
        // Prints as OneMore(a=a, count=3) for that same pair.
        StringBuilder sb = new StringBuilder("OneMore(a=");
        sb.append(this.text);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(")");
        return sb.toString();
    }
}
