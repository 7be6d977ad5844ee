/*
 * Looks up the composer views once inside a given root and keeps them in final fields, so the
 * screen reads them without searching again. The public static bind is the only way to create the
 * binding; it hands the root to the private constructor, which calls find once per view. find
 * throws a NullPointerException as soon as one view is absent, so a layout lacking any of these
 * ids fails at bind time rather than later, when a field is first used.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the conversation screen's composer: the bars above the input (reply or edit, link
 * preview, staged attachment, command hint, send error), the input row, and the bar shown instead
 * of it where the user cannot post.
 */
public final class ThreadViewBinding {
    public final LinearLayout replyBar;
    public final TextView replyText;
    public final ImageButton replyClose;
    public final LinearLayout previewRoot;
    public final ImageView previewImage;
    public final TextView previewTitle;
    public final TextView previewSubtitle;
    public final ImageButton previewClose;
    public final LinearLayout stagedBar;
    public final ImageView stagedImage;
    public final TextView stagedExpiry;
    public final ImageButton stagedClose;
    public final TextView hint;
    public final TextView sendErrorText;
    public final LinearLayout inputRow;
    public final ImageButton attachButton;
    public final EditText input;
    public final ImageButton stickerButton;
    /** Silent-posting bell, shown in channels. */
    public final ImageView toggleIcon;
    public final ImageButton sendButton;
    public final TextView scheduledButton;
    public final LinearLayout readOnlyBar;
    public final TextView readOnlyText;
    public final MaterialButton leaveButton;

    /**
     * Every field is looked up below the same root, so all the ids must exist in that view's
     * subtree; the first missing one stops the constructor and leaves no binding.
     */
    private ThreadViewBinding(View root) {
        this.replyBar = find(root, 2131231459);
        this.replyText = find(root, 2131231223);
        this.replyClose = find(root, 2131231460);
        this.previewRoot = find(root, 2131231461);
        this.previewImage = find(root, 2131231462);
        this.previewTitle = find(root, 2131231463);
        this.previewSubtitle = find(root, 2131231464);
        this.previewClose = find(root, 2131231465);
        this.stagedBar = find(root, 2131231466);
        this.stagedImage = find(root, 2131231467);
        this.stagedExpiry = find(root, 2131231468);
        this.stagedClose = find(root, 2131231469);
        this.hint = find(root, 2131230924);
        this.sendErrorText = find(root, 2131231470);
        this.inputRow = find(root, 2131231471);
        this.attachButton = find(root, 2131231472);
        this.input = find(root, 2131231473);
        this.stickerButton = find(root, 2131231474);
        this.toggleIcon = find(root, 2131231475);
        this.sendButton = find(root, 2131231476);
        this.scheduledButton = find(root, 2131231477);
        this.readOnlyBar = find(root, 2131231478);
        this.readOnlyText = find(root, 2131231479);
        this.leaveButton = find(root, 2131231028);
    }

    /** Binds the composer inside the screen's root view. */
    public static ThreadViewBinding bind(View root) {
        // A new binding is built on each call; nothing is cached between calls.
        return new ThreadViewBinding(root);
    }

    private static <T extends View> T find(View root, int id) {
        // findChildViewById searches the root's descendants and returns null when no view has the
        // id.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message carries the resource name of the missing id, which tells which composer
            // view the layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
