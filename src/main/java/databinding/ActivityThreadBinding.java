/*
 * Inflates the conversation layout and resolves its views once into final fields. Because the
 * constructor is private, inflate is the only way to get an instance. Each lookup goes through
 * find, which throws rather than return null. So every field is non-null once inflate returns, and
 * callers read the fields directly without checks. getRoot returns the inflated LinearLayout, the
 * view to show as the screen's content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.velvilin.lite.ui.HeaderBar;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the conversation screen (layout 2131427476). The composer at its bottom is bound
 * separately by binding.ThreadViewBinding.
 */
public final class ActivityThreadBinding {
    public final LinearLayout root;
    public final HeaderBar header;
    public final LinearLayout searchBar;
    public final EditText searchInput;
    public final ImageButton searchClose;
    public final LinearLayout selectionBar;
    public final TextView selectionCount;
    public final ImageButton selectionClose;
    public final ImageButton selectionCopy;
    public final ImageButton selectionForward;
    public final ImageButton selectionDelete;
    public final LinearLayout pinnedBar;
    public final TextView pinnedTitle;
    public final TextView pinnedText;
    public final ImageButton pinnedList;
    public final ImageButton pinnedClose;
    public final TextView noticeBar;
    public final TextView requestBanner;
    public final MaterialButton acceptButton;
    public final MaterialButton blockButton;
    public final TextView roomButton;
    public final TextView errorBanner;
    /** Holds the message list and the views drawn over it. */
    public final FrameLayout content;
    public final RecyclerView recycler;
    /** Search results, shown over the message list. */
    public final RecyclerView messageList;
    public final TextView emptyView;
    public final TextView emptyText;
    public final LinearLayout errorView;
    public final TextView errorText;
    public final MaterialButton retryButton;
    public final ProgressBar progress;
    /** Jump-to-bottom button with the count of new rows. */
    public final TextView jumpBox;

    /**
     * Lookups run in field order. The first missing view throws out of the constructor, so no
     * binding with null fields is ever returned.
     */
    private ActivityThreadBinding(LinearLayout root) {
        this.root = root;
        this.header = find(root, 2131230971);
        this.searchBar = find(root, 2131231437);
        this.searchInput = find(root, 2131231255);
        this.searchClose = find(root, 2131231438);
        this.selectionBar = find(root, 2131231439);
        this.selectionCount = find(root, 2131231440);
        this.selectionClose = find(root, 2131231441);
        this.selectionCopy = find(root, 2131231442);
        this.selectionForward = find(root, 2131231443);
        this.selectionDelete = find(root, 2131231444);
        this.pinnedBar = find(root, 2131231445);
        this.pinnedTitle = find(root, 2131231446);
        this.pinnedText = find(root, 2131231447);
        this.pinnedList = find(root, 2131231448);
        this.pinnedClose = find(root, 2131231449);
        this.noticeBar = find(root, 2131231450);
        this.requestBanner = find(root, 2131231451);
        this.acceptButton = find(root, 2131230735);
        this.blockButton = find(root, 2131230820);
        this.roomButton = find(root, 2131231452);
        this.errorBanner = find(root, 2131231453);
        this.content = find(root, 2131231454);
        this.recycler = find(root, 2131231054);
        this.messageList = find(root, 2131231455);
        this.emptyView = find(root, 2131231456);
        this.emptyText = find(root, 2131231457);
        this.errorView = find(root, 2131230930);
        this.errorText = find(root, 2131230931);
        this.retryButton = find(root, 2131231232);
        this.progress = find(root, 2131231057);
        this.jumpBox = find(root, 2131231458);
    }

    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * With no parent and attachToRoot false, the root is returned unattached; the caller must add
     * it, for example through setContentView(getRoot()). The cast requires the layout's top
     * element to be a LinearLayout, otherwise it fails with ClassCastException.
     */
    public static ActivityThreadBinding inflate(LayoutInflater inflater) {
        return new ActivityThreadBinding((LinearLayout) inflater.inflate(2131427476, null, false));
    }

    /**
     * T is inferred from the field being assigned, so a view of another class fails with
     * ClassCastException at that assignment, not here. ViewBindings.findChildViewById searches the
     * children of root and their subtrees but not root itself. A root that is not a ViewGroup
     * gives null for every id.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the id's resource name rather than the raw number, so a layout
            // missing one of these ids is named directly in the crash.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
