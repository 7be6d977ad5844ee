package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

/**
 * Views of one settings row (layout 2131427474): an optional icon (image or emoji text), title,
 * subtitle and detail lines, and at the end a label, a chevron or a switch. Everything but the
 * title starts hidden.
 */
public final class PackItemViews {
    public final FrameLayout root;
    /** The clickable row inside root. */
    public final LinearLayout row;
    public final ImageView icon;
    /** Emoji shown in place of the icon. */
    public final TextView iconText;
    public final TextView title;
    /** The same view as title. */
    public final TextView titleText;
    public final TextView subtitle;
    public final TextView detail;
    public final TextView endLabel;
    /** The same view as endLabel. */
    public final TextView actionLabel;
    public final ImageView chevron;
    public final MaterialSwitch toggle;
    /** The same view as toggle. */
    public final MaterialSwitch switchView;

    private PackItemViews(FrameLayout root) {
        this.root = root;
        this.row = find(root, 2131231427);
        this.icon = find(root, 2131231428);
        this.iconText = find(root, 2131231429);
        this.title = find(root, 2131231371);
        this.titleText = this.title;
        this.subtitle = find(root, 2131231322);
        this.detail = find(root, 2131231430);
        this.endLabel = find(root, 2131231431);
        this.actionLabel = this.endLabel;
        this.chevron = find(root, 2131231432);
        this.toggle = find(root, 2131231433);
        this.switchView = this.toggle;
    }

    /** Inflates a row for container without attaching it; the caller adds root. */
    public static PackItemViews inflate(LayoutInflater inflater, ViewGroup container) {
        return new PackItemViews((FrameLayout) inflater.inflate(2131427474, container, false));
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
