package L0;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.ui.AvatarView;

import com.google.android.material.button.MaterialButton;

/** Views of a discover card row in the chat list (layout 2131427394), filled in by ChatListAdapter. */
public final class DiscoverCardBinding {
    public LinearLayout root;
    public AvatarView avatar;
    /** Join button. */
    public MaterialButton actionButton;
    public TextView subtitle;
    public TextView title;

    /** The int is the merged-class id; the adapter passes 0. */
    public DiscoverCardBinding(int kind) {
    }
}
