/*
 * Holder for the views of one invite row. The caller passes in views it has already found; the
 * class does no inflation or lookup, and every field is final, so a row's views stay fixed for the
 * life of the binding.
 */
package L0;

import android.widget.FrameLayout;
import android.widget.TextView;

import app.velvilin.lite.ui.AvatarView;

import com.google.android.material.button.MaterialButton;

/** Views of one group invite row (layout 2131427396), built by InviteAdapter. */
public final class InviteItemBinding {
    public final FrameLayout root;
    public final AvatarView avatar;
    /** Who sent the invite. */
    public final TextView subtitle;
    /**
     * In the constructor, decline comes before accept, so positional callers must keep that order.
     */
    public final MaterialButton declineButton;
    public final MaterialButton acceptButton;
    public final TextView title;

    public InviteItemBinding(FrameLayout root, AvatarView avatar, TextView subtitle, MaterialButton declineButton,
            MaterialButton acceptButton, TextView title) {
        this.root = root;
        this.avatar = avatar;
        this.subtitle = subtitle;
        this.declineButton = declineButton;
        this.acceptButton = acceptButton;
        this.title = title;
    }
}
