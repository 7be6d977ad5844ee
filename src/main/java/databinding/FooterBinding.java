package databinding;

import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the group screen's list footer (layout 2131427470): adding members with suggestions,
 * the banned list, inviting by email with templates, and the leave/delete buttons. Built by
 * GroupActivity.onCreate.
 */
public final class FooterBinding {
    public final LinearLayout root;
    public final LinearLayout addMembersRow;
    public final EditText memberSearchInput;
    /** People matching memberSearchInput. */
    public final LinearLayout suggestionList;
    public final LinearLayout membersList;
    public final LinearLayout membersSection;
    public final TextView membersCountText;
    public final MaterialButton ownerActionButton;
    public final EditText linkInput;
    /** Result of the last invite; hidden again on typing. */
    public final TextView inviteMsg;
    public final ImageButton searchButton;
    public final MaterialButton primaryButton;
    public final MaterialButton inviteLinkButton;
    public final LinearLayout templatesList;
    public final HorizontalScrollView templatesScroll;
    public final TextView footerTitle;
    public final LinearLayout footerRow;
    public final TextView footerText;

    public FooterBinding(LinearLayout root, LinearLayout addMembersRow, EditText memberSearchInput, LinearLayout suggestionList,
            LinearLayout membersList, LinearLayout membersSection, TextView membersCountText, MaterialButton ownerActionButton,
            EditText linkInput, TextView inviteMsg, ImageButton searchButton, MaterialButton primaryButton,
            MaterialButton inviteLinkButton, LinearLayout templatesList, HorizontalScrollView templatesScroll, TextView footerTitle,
            LinearLayout footerRow, TextView footerText) {
        this.root = root;
        this.addMembersRow = addMembersRow;
        this.memberSearchInput = memberSearchInput;
        this.suggestionList = suggestionList;
        this.membersList = membersList;
        this.membersSection = membersSection;
        this.membersCountText = membersCountText;
        this.ownerActionButton = ownerActionButton;
        this.linkInput = linkInput;
        this.inviteMsg = inviteMsg;
        this.searchButton = searchButton;
        this.primaryButton = primaryButton;
        this.inviteLinkButton = inviteLinkButton;
        this.templatesList = templatesList;
        this.templatesScroll = templatesScroll;
        this.footerTitle = footerTitle;
        this.footerRow = footerRow;
        this.footerText = footerText;
    }

    // The invite-by-email form (field, send button searchButton, result line) under the names its
    // coroutines use.

    public EditText getInput() {
        return this.linkInput;
    }

    public TextView getStatus() {
        return this.inviteMsg;
    }

    /** The banned-members section, which GroupLoader hides when the ban list fails to load. */
    public LinearLayout getFooterView() {
        return this.membersSection;
    }
}
