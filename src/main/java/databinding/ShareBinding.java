package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.ui.HeaderBar;

/** Views of the share screen (layout 2131427366), filled in by ShareActivity.onCreate. */
public final class ShareBinding {
    public TextView hintText;
    public HeaderBar headerBar;
    public RecyclerView recyclerView;
    /** The shared text, quoted. */
    public TextView previewText;
    public LinearLayout rootView;

    /** The int is the merged-class id; the screen passes 0. */
    public ShareBinding(int kind) {
    }
}
