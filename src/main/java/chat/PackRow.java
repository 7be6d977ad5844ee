package chat;

/** One row of a picker list: the label shown and the value handed to the holder's listener. */
public final class PackRow {
    public final String label;
    public final Object value;

    public PackRow(String label, Object value) {
        this.label = label;
        this.value = value;
    }
}
