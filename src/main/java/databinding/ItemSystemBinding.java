package databinding;

import android.widget.TextView;

/** Binding of the system-message row (layout 2131427406), which is a single TextView. */
public final class ItemSystemBinding {
    public final TextView root;
    public final TextView label;

    public ItemSystemBinding(TextView root, TextView label) {
        this.root = root;
        this.label = label;
    }
}
