package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.velvilin.lite.ui.frames.FramedAvatarView;

/**
 * One class for two layouts (R8 merged their bindings): the full-screen image viewer, built by
 * inflate(inflater), and the person/conversation row, built by inflate(inflater, parent). Fields
 * of the other layout stay null.
 */
public final class InviteItemBinding {
    /** The viewer's FrameLayout, or the row's LinearLayout. */
    public final View root;

    public final RecyclerView recycler;
    /** Single image, used instead of the pager by the view-once screen. */
    public final ImageView imageView;
    public final ProgressBar progress;
    public final ImageButton closeButton;
    /** "2 / 5" position label. */
    public final TextView counter;

    /** The row's root, the click target. */
    public final LinearLayout container;
    public final FramedAvatarView avatar;
    public final TextView title;
    public final TextView username;
    public final TextView subtitle;
    public final TextView badge;
    public final CheckBox checkBox;

    private InviteItemBinding(View root, boolean viewer) {
        this.root = root;
        this.recycler = viewer ? find(root, 2131231054) : null;
        this.imageView = viewer ? find(root, 2131231087) : null;
        this.progress = viewer ? find(root, 2131231057) : null;
        this.closeButton = viewer ? find(root, 2131231425) : null;
        this.counter = viewer ? find(root, 2131231426) : null;
        this.container = viewer ? null : (LinearLayout) root;
        this.avatar = viewer ? null : find(root, 2131230810);
        this.title = viewer ? null : find(root, 2131231371);
        this.username = viewer ? null : find(root, 2131231400);
        this.subtitle = viewer ? null : find(root, 2131231322);
        this.badge = viewer ? null : find(root, 2131230812);
        this.checkBox = viewer ? null : find(root, 2131231424);
    }

    /** The image viewer screen. */
    public static InviteItemBinding inflate(LayoutInflater inflater) {
        return new InviteItemBinding(inflater.inflate(2131427472, null, false), true);
    }

    /** One list row, not yet attached to parent. */
    public static InviteItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new InviteItemBinding(inflater.inflate(2131427473, parent, false), false);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
