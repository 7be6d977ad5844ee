package groupui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One choice of the member-role picker: the role key and the row's views. */
public final class RoleRow {
    public final String key;
    public final LinearLayout layout;
    public final ImageView icon;
    public final TextView label;

    public RoleRow(String key, LinearLayout layout, ImageView icon, TextView label) {
        this.key = key;
        this.layout = layout;
        this.icon = icon;
        this.label = label;
    }
}
