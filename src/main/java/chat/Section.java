/*
 * Section block that pairs an optional title with a list named blocks; equality, hashing and
 * toString all cover both fields.
 */
package chat;

import java.util.List;

public final class Section implements Block {
    public final List blocks;
    public final String title;

    public Section(String str, List list) {
        l4.h_2.e(list, "blocks");
        this.title = str;
        // The list reference is stored as given, so later changes made through the caller's
        // reference show up in equals, hashCode and toString.
        this.blocks = list;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Section)) {
            return false;
        }
        Section section = (Section) obj;
        if (!l4.h_2.a(this.title, section.title)) {
            return false;
        }
        // Titles are compared first; the lists are compared only when the titles match.
        return l4.h_2.a(this.blocks, section.blocks);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null title contributes 0 to hashCode. For example, title "A" (hash 65) with an empty list
        // (hash 1) gives 65*31+1 = 2016.
        return this.blocks.hashCode() + ((this.title == null ? 0 : this.title.hashCode()) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Section(title=" + this.title + ", blocks=" + this.blocks + ")";
    }
}
