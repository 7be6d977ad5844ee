/*
 * Holds the group header's views in public final fields that the constructor fills once. The
 * constructor only stores the references it is given: it inflates nothing, looks nothing up and
 * checks nothing for null. Whether a field can be null therefore depends entirely on the caller.
 * Unlike ActivityThreadBinding, this class has no inflate or find, so the caller inflates the
 * layout and resolves every view before constructing it.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.ui.AvatarView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the group screen's list header (layout 2131427471): avatar, name and username editing,
 * invite link, linked chat card and member search. Built by GroupActivity.onCreate.
 */
public final class HeaderBinding {
    public final LinearLayout root;
    public final AvatarView avatar;
    public final ImageButton editAvatarButton;
    public final MaterialButton saveButton;
    public final LinearLayout adminRow;
    public final LinearLayout publicRow;
    public final EditText nameInput;
    public final TextView membersTitle;
    public final TextView membersHint;
    public final LinearLayout shareButton;
    public final TextView inviteLinkText;
    public final LinearLayout inviteLinkRow;
    public final ImageButton linkButton;
    public final TextView usernameText;
    public final LinearLayout chatContainer;
    public final AvatarView chatAvatar;
    public final TextView chatMemberCount;
    public final TextView chatType;
    public final TextView chatActionButton;
    public final TextView chatTitle;
    public final EditText searchInput;
    public final ImageView visibilityIcon;
    public final LinearLayout usernameRow;
    public final LinearLayout copyLinkRow;
    public final TextView publicUrlText;
    public final MaterialButton inviteButton;
    public final TextView membersCount;
    public final EditText titleInput;

    /**
     * The parameters follow the field declaration order one for one. Ten of them are TextView and
     * eight are LinearLayout, so swapping two arguments of the same type still compiles and
     * silently binds the wrong view. Adding a view means changing the field list, this signature
     * and every call site together.
     */
    public HeaderBinding(LinearLayout root, AvatarView avatar, ImageButton editAvatarButton, MaterialButton saveButton,
            LinearLayout adminRow, LinearLayout publicRow, EditText nameInput, TextView membersTitle, TextView membersHint,
            LinearLayout shareButton, TextView inviteLinkText, LinearLayout inviteLinkRow, ImageButton linkButton, TextView usernameText,
            LinearLayout chatContainer, AvatarView chatAvatar, TextView chatMemberCount, TextView chatType, TextView chatActionButton,
            TextView chatTitle, EditText searchInput, ImageView visibilityIcon, LinearLayout usernameRow, LinearLayout copyLinkRow,
            TextView publicUrlText, MaterialButton inviteButton, TextView membersCount, EditText titleInput) {
        // Plain assignments with no copying or validation. A null argument stays null in its field
        // until the first use.
        this.root = root;
        this.avatar = avatar;
        this.editAvatarButton = editAvatarButton;
        this.saveButton = saveButton;
        this.adminRow = adminRow;
        this.publicRow = publicRow;
        this.nameInput = nameInput;
        this.membersTitle = membersTitle;
        this.membersHint = membersHint;
        this.shareButton = shareButton;
        this.inviteLinkText = inviteLinkText;
        this.inviteLinkRow = inviteLinkRow;
        this.linkButton = linkButton;
        this.usernameText = usernameText;
        this.chatContainer = chatContainer;
        this.chatAvatar = chatAvatar;
        this.chatMemberCount = chatMemberCount;
        this.chatType = chatType;
        this.chatActionButton = chatActionButton;
        this.chatTitle = chatTitle;
        this.searchInput = searchInput;
        this.visibilityIcon = visibilityIcon;
        this.usernameRow = usernameRow;
        this.copyLinkRow = copyLinkRow;
        this.publicUrlText = publicUrlText;
        this.inviteButton = inviteButton;
        this.membersCount = membersCount;
        this.titleInput = titleInput;
    }
}
