/*
 * Block variant that holds heading text. Equality and hashing depend only on the text, and
 * hashCode needs that text to be non-null.
 */
package chat;

import kotlin.jvm.internal.Intrinsics;

public final class HeadingItem implements Block {

    public final String text;

    public HeadingItem(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeadingItem)) {
            return false;
        }
        HeadingItem headingItem = (HeadingItem) obj;
        return Intrinsics.areEqual(this.text, headingItem.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "Heading(text=" + this.text + ")";
    }
}
