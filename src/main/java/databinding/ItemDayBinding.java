package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

/** Binding of the date separator row (layout 2131427393): a frame holding the date label. */
public final class ItemDayBinding {
    public final FrameLayout root;
    public final TextView label;

    public ItemDayBinding(FrameLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }
}
