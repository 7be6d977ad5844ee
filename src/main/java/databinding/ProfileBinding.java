package databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import app.velvilin.lite.ui.NameLine;
import app.velvilin.lite.ui.frames.FramedAvatarView;
import app.velvilin.lite.ui.profile.ProfileBackgroundView;
import app.velvilin.lite.ui.profile.ProfileGridView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the profile tab (layout 2131427389), built by ProfileFragment.onCreateView. Where the
 * fragment and the profile coroutine name one view differently, both names are fields.
 */
public final class ProfileBinding {
    public final FrameLayout root;
    public final FramedAvatarView avatar;
    public final FramedAvatarView avatarView;
    public final ProfileBackgroundView backgroundView;
    /** Verified, premium and title badges. */
    public final LinearLayout badgeContainer;
    /** Box listing profile fields still to fill in. */
    public final LinearLayout missingInfoBox;
    public final TextView missingInfoText;
    public final TextView missingInfoTitle;
    public final TextView deleteAccount;
    public final ProfileGridView gridView;
    /** Shown when the profile has no grid layout. */
    public final TextView emptyView;
    public final FrameLayout topFrame;
    public final LinearLayout topBar;
    /** Info rows (username, birthday, ...). */
    public final LinearLayout detailsContainer;
    public final MaterialButton logoutButton;
    public final ImageButton moreButton;
    /** The more button, tinted to contrast with the background. */
    public final ImageButton tintIcon;
    public final NameLine nameLine;
    /** "@username". */
    public final TextView handleText;
    public final TextView statusText;
    public final LinearLayout editProfileRow;
    public final LinearLayout framesRow;
    public final LinearLayout avatarRow;

    public ProfileBinding(FrameLayout root, FramedAvatarView avatar, ProfileBackgroundView backgroundView,
            LinearLayout badgeContainer, LinearLayout missingInfoBox, TextView missingInfoText, TextView missingInfoTitle,
            TextView deleteAccount, ProfileGridView gridView, TextView emptyView, FrameLayout topFrame, LinearLayout topBar,
            LinearLayout detailsContainer, MaterialButton logoutButton, ImageButton moreButton, NameLine nameLine,
            TextView handleText, LinearLayout editProfileRow, LinearLayout framesRow, LinearLayout avatarRow) {
        this.root = root;
        this.avatar = avatar;
        this.avatarView = avatar;
        this.backgroundView = backgroundView;
        this.badgeContainer = badgeContainer;
        this.missingInfoBox = missingInfoBox;
        this.missingInfoText = missingInfoText;
        this.missingInfoTitle = missingInfoTitle;
        this.deleteAccount = deleteAccount;
        this.gridView = gridView;
        this.emptyView = emptyView;
        this.topFrame = topFrame;
        this.topBar = topBar;
        this.detailsContainer = detailsContainer;
        this.logoutButton = logoutButton;
        this.moreButton = moreButton;
        this.tintIcon = moreButton;
        this.nameLine = nameLine;
        this.handleText = handleText;
        // onCreateView checks this view exists but does not pass it.
        this.statusText = ViewBindings.findChildViewById(root, 2131231318);
        this.editProfileRow = editProfileRow;
        this.framesRow = framesRow;
        this.avatarRow = avatarRow;
    }
}
