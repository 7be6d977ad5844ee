/*
 * Paragraph block holding one text value, compared and hashed by that text alone, with toString
 * built through ApiPaths.concat.
 */
package chat;

import strings.ApiPaths;

public final class Paragraph implements Block {
    public final String text;

    public Paragraph(String str) {
        this.text = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Paragraph)) {
            return false;
        }
        return l4.h_2.a(this.text, ((Paragraph) obj).text);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Calls text.hashCode() directly, so hashing expects the text to be non-null.
        return this.text.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return ApiPaths.concat("Paragraph(text=", this.text, ")");
    }
}
