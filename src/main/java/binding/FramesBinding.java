package binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.frames.FramedAvatarView;

import com.google.android.material.button.MaterialButton;

/** Views of the frames screen (layout 2131427356), looked up by FramesActivity.onCreate. */
public final class FramesBinding {
    /** Opens the premium offer. */
    public final MaterialButton button;
    /** One row per premium perk. */
    public final LinearLayout perksContainer;
    /** One card per catalogue frame. */
    public final LinearLayout framesContainer;
    public final HeaderBar header;
    /** Card showing the user's face in the "crown" frame. */
    public final LinearLayout previewCard;
    public final FramedAvatarView avatar;
    public final LinearLayout root;
    public final ScrollView scrollView;
    /** Box around the button at the bottom. */
    public final LinearLayout footer;

    public FramesBinding(MaterialButton button, LinearLayout perksContainer, LinearLayout framesContainer, HeaderBar header,
            LinearLayout previewCard, FramedAvatarView avatar, LinearLayout root, ScrollView scrollView, LinearLayout footer) {
        this.button = button;
        this.perksContainer = perksContainer;
        this.framesContainer = framesContainer;
        this.header = header;
        this.previewCard = previewCard;
        this.avatar = avatar;
        this.root = root;
        this.scrollView = scrollView;
        this.footer = footer;
    }
}
