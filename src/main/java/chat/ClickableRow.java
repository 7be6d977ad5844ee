/*
 * Immutable row model: a title, a subtitle and the callback run on the row. ItemLongClickListener
 * invokes that callback with a UiUpdater.
 */
package chat;

import kotlin.jvm.functions.Function1;

public final class ClickableRow {

    public final String title;

    public final String subtitle;

    public final Function1 action;

    public ClickableRow(String title, String subtitle, Function1 action) {
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
    }
}
