package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import util.ViewLookup;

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

    private ThreadViewBinding(View root) {
        this.replyBar = find(root, 2131370012);
        this.replyText = find(root, 2131370013);
        this.replyClose = find(root, 2131370014);
        this.previewRoot = find(root, 2131370015);
        this.previewImage = find(root, 2131370016);
        this.previewTitle = find(root, 2131370017);
        this.previewSubtitle = find(root, 2131370018);
        this.previewClose = find(root, 2131370019);
        this.stagedBar = find(root, 2131370020);
        this.stagedImage = find(root, 2131370021);
        this.stagedExpiry = find(root, 2131370022);
        this.stagedClose = find(root, 2131370023);
        this.hint = find(root, 2131370024);
        this.sendErrorText = find(root, 2131370025);
        this.inputRow = find(root, 2131370026);
        this.attachButton = find(root, 2131370027);
        this.input = find(root, 2131370028);
        this.stickerButton = find(root, 2131370029);
        this.toggleIcon = find(root, 2131370030);
        this.sendButton = find(root, 2131370031);
        this.scheduledButton = find(root, 2131370032);
        this.readOnlyBar = find(root, 2131370033);
        this.readOnlyText = find(root, 2131370034);
        this.leaveButton = find(root, 2131370035);
    }

    /** Binds the composer inside the screen's root view. */
    public static ThreadViewBinding bind(View root) {
        return new ThreadViewBinding(root);
    }

    private static <T extends View> T find(View root, int id) {
        T view = ViewLookup.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
