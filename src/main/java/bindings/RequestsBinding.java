package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.ui.HeaderBar;

/** Views of the requests screen (layout 2131427364), filled in by RequestsActivity.onCreate. */
public final class RequestsBinding {
    public LinearLayout container;
    public TextView messageView;
    public HeaderBar headerBar;
    public RecyclerView recyclerView;
    public LinearLayout root;

    /** The int is the merged-class id; the screen passes 0. */
    public RequestsBinding(int kind) {
    }
}
