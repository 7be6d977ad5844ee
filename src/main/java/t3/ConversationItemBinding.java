package t3;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.ui.NameLine;
import app.velvilin.lite.ui.frames.FramedAvatarView;

import com.google.android.material.button.MaterialButton;

/**
 * One class for two conversation rows (R8 merged their bindings): the chat list row (layout
 * 2131427392, ChatListAdapter) and the message-request row (layout 2131427401,
 * screens.ConversationAdapter). Each constructor fills its row's fields; the others stay null.
 */
public final class ConversationItemBinding {
    public final FrameLayout root;
    public final FramedAvatarView avatar;

    // Chat list row.
    public final TextView unreadBadge;
    /** The clickable body, highlighted while selected. */
    public final LinearLayout content;
    public final ImageView selectedMark;
    public final TextView preview;
    public final NameLine nameLine;

    // Request row.
    /** Accept. */
    public final MaterialButton secondaryButton;
    /** Mute or block options. */
    public final MaterialButton tertiaryButton;
    /** Opens the conversation. */
    public final LinearLayout openArea;
    public final TextView lastMessage;
    public final TextView title;

    public ConversationItemBinding(FrameLayout root, FramedAvatarView avatar, TextView unreadBadge, LinearLayout content,
            ImageView selectedMark, TextView preview, NameLine nameLine) {
        this(root, avatar, unreadBadge, content, selectedMark, preview, nameLine, null, null, null, null, null);
    }

    public ConversationItemBinding(FrameLayout root, MaterialButton secondaryButton, FramedAvatarView avatar,
            MaterialButton tertiaryButton, LinearLayout openArea, TextView lastMessage, TextView title) {
        this(root, avatar, null, null, null, null, null, secondaryButton, tertiaryButton, openArea, lastMessage, title);
    }

    private ConversationItemBinding(FrameLayout root, FramedAvatarView avatar, TextView unreadBadge, LinearLayout content,
            ImageView selectedMark, TextView preview, NameLine nameLine, MaterialButton secondaryButton,
            MaterialButton tertiaryButton, LinearLayout openArea, TextView lastMessage, TextView title) {
        this.root = root;
        this.avatar = avatar;
        this.unreadBadge = unreadBadge;
        this.content = content;
        this.selectedMark = selectedMark;
        this.preview = preview;
        this.nameLine = nameLine;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.openArea = openArea;
        this.lastMessage = lastMessage;
        this.title = title;
    }
}
