package O3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBindings;

import app.velvilin.lite.ui.HeaderBar;

/**
 * Views of the plain screen layout (2131427365): a header bar over a scrolling column that the
 * screens fill with their own rows. (The renamer gave this binding the photo picker's name.)
 */
public final class AvatarPicker {
    public final LinearLayout root;
    public final HeaderBar header;
    /** The same header bar; some screens name it so. */
    public final HeaderBar headerBar;
    public final ScrollView scroll;
    public final LinearLayout content;
    /** The same header bar, under the name the group admin screen uses. */
    public final HeaderBar headerView;
    /** The same column as content: the admin screen adds its retry button there. */
    public final LinearLayout removeButtonRow;

    private AvatarPicker(LinearLayout root) {
        this.root = root;
        this.header = find(root, 2131230971);
        this.headerBar = this.header;
        this.scroll = find(root, 2131231250);
        this.content = find(root, 2131230822);
        this.headerView = this.header;
        this.removeButtonRow = this.content;
    }

    public static AvatarPicker inflate(LayoutInflater inflater, ViewGroup parent) {
        return new AvatarPicker((LinearLayout) inflater.inflate(2131427365, parent, false));
    }

    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
