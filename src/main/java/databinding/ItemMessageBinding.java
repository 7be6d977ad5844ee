package databinding;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import app.velvilin.lite.ui.AvatarView;

/**
 * Views of one message row (layout 2131427399), built by ThreadAdapter. Where the adapter, the
 * view holder and the click handlers name one view differently, each name is a field.
 */
public final class ItemMessageBinding {
    public final LinearLayout root;
    /** The row again, under its id; its gravity puts the bubble on the left or right. */
    public final LinearLayout nameText;
    public final LinearLayout articleBox;
    public final TextView body;
    /** The tappable message body. */
    public final LinearLayout container;
    /** container, for the long-press handlers that pass a press on to the body. */
    public final LinearLayout content;
    /** container, for handlers that click the row's action. */
    public final LinearLayout actionView;
    public final LinearLayout actionButton;
    public final LinearLayout bubble;
    /** Frame over the bubble, tinted for the highlighted message. */
    public final FrameLayout highlight;
    public final TextView commentButton;
    public final AvatarView avatar;
    /** Forwarded-from or post author line at the top of the bubble. */
    public final TextView forwardBanner;
    public final TextView header;
    public final TextureView videoSurface;
    public final LinearLayout linkCard;
    public final ImageView image;
    public final FrameLayout mediaBox;
    public final FrameLayout media;
    /** Time and read state over media. */
    public final TextView mediaMeta;
    public final TextView timestamp;
    /** Hint line for one-look and restricted messages, below header. */
    public final TextView status;
    /** Time and read state beside stickers. */
    public final TextView floatingMeta;
    /** Selection check mark. */
    public final ImageView select;
    public final ImageView playOverlay;
    /** Poll views. */
    public final LinearLayout cardContainer;
    public final LinearLayout reactions;
    public final LinearLayout replyQuote;
    public final TextView replyAuthor;
    public final TextView replyText;
    public final TextView senderName;

    public ItemMessageBinding(LinearLayout root, LinearLayout articleBox, TextView body, LinearLayout container,
            LinearLayout bubble, TextView commentButton, AvatarView avatar, TextView forwardBanner, TextureView videoSurface,
            LinearLayout linkCard, ImageView image, FrameLayout mediaBox, TextView mediaMeta, TextView timestamp,
            TextView status, TextView floatingMeta, ImageView select, ImageView playOverlay, LinearLayout cardContainer,
            LinearLayout reactions, LinearLayout replyQuote, TextView replyAuthor, TextView replyText, LinearLayout row,
            TextView senderName) {
        this.root = root;
        this.nameText = row;
        this.articleBox = articleBox;
        this.body = body;
        this.container = container;
        this.content = container;
        this.actionView = container;
        this.actionButton = container;
        this.bubble = bubble;
        // ThreadAdapter checks this frame exists but does not pass it.
        this.highlight = ViewBindings.findChildViewById(root, 2131230823);
        this.commentButton = commentButton;
        this.avatar = avatar;
        this.forwardBanner = forwardBanner;
        this.header = forwardBanner;
        this.videoSurface = videoSurface;
        this.linkCard = linkCard;
        this.image = image;
        this.mediaBox = mediaBox;
        this.media = mediaBox;
        this.mediaMeta = mediaMeta;
        this.timestamp = timestamp;
        this.status = status;
        this.floatingMeta = floatingMeta;
        this.select = select;
        this.playOverlay = playOverlay;
        this.cardContainer = cardContainer;
        this.reactions = reactions;
        this.replyQuote = replyQuote;
        this.replyAuthor = replyAuthor;
        this.replyText = replyText;
        this.senderName = senderName;
    }
}
