package chat;

/**
 * Row data. ItemLongClickListener invokes its action on long press.
 */
public final class ClickableRow {

    public final String title;

    public final String subtitle;

    public final k4.l_2 action;

    public ClickableRow(String title, String subtitle, k4.l_2 action) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }
}
