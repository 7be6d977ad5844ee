/*
 * Pairs a label string with an integer index, both fixed at construction; the constructor takes
 * the label first.
 */
package common;

public final class IndexedLabel {
    public final int index;
    public final String label;

    public IndexedLabel(String str, int i) {
        this.index = i;
        this.label = str;
    }
}
