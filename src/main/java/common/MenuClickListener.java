/*
 * Dispatches clicks across menus, lists and screens. Each branch casts first and second and then
 * passes work to a callback on an adapter or activity, starts an activity with an intent, or edits
 * views directly. Several branches dismiss their dialog before acting, so the sheet closes first.
 * Kind 26 alone uses the extra fields set by its own constructor: it keeps chip views and
 * templates matched by index and redraws every chip's selection ring on each tap.
 */
package common;

import app.account.PendingMessage;
import app.account.Tier;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.LinkedChat;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.PackBrief;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.PostCard;
import app.velvilin.lite.api.ReplyPreview;
import app.velvilin.lite.api.Sticker;
import app.velvilin.lite.data.InviteTemplate;
import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.group.WelcomeEditorActivity;
import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.profile.EditProfileActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import app.velvilin.lite.ui.thread.GalleryActivity;
import app.velvilin.lite.ui.thread.ImageViewerActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;

import app.factory.ActionDispatcher;

import chat.GalleryIntents;
import chat.ImageBlock;
import chat.ImageViewerIntents;
import chat.MessageItemBuilder;
import chat.EmojiRow;
import chat.TagListAdapter;
import chat.ThreadAdapter;
import chat.ThreadIntents;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import screens.ChatListAdapter;

import groupui.GroupActivityCompanion;
import groupui.GroupIntentsKt;
import groupui.GroupSettingsCompanion;
import groups.MemberListAdapter;
import groupui.MultiActionRunner;
import groupui.TimeUtils;

import app.sessions.ActionContinuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.OptionsDialog;

import paths.ApiPaths;

import people.NewGroupCompanion;
import ui.people.PeerAdapter;
import ui.people.UserProfileIntents;

import background.ActivityCompanion;

import prompts.ViewHelpers;

import util.UiUtils;

import strings.PathConcat;

import kotlin.text.Regex;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.ranges.RangesKt;

import java.util.Collection;
import java.util.List;

/**
 * One listener class serves many buttons; kind picks the action and the two captured objects are
 * cast per kind, so a mismatched pairing throws ClassCastException on click. Kinds outside 0–25
 * run the default branch.
 */
public final  class MenuClickListener implements View.OnClickListener {
    /** Selects which click action runs; the two objects are its captured values. */
    public final int kind;
    /**
     * The types of first and second depend on the kind: in kind 6 first is the LinkedChat and
     * second the activity, while in kind 15 first is the Peer and second the profile screen.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, kind, second, which differs from ActionClickListener, where the
     * kind comes last.
     */
    public MenuClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /** Kind 26 only: every chip of the row and every template, in the same order, and the density. */
    public Object third;
    public Object fourth;
    public float density;

    /** Kind 26: an invite template chip of the group screen (GroupActivity.renderInviteTemplates). */
    public MenuClickListener(app.velvilin.lite.ui.group.GroupActivity activity, app.velvilin.lite.api.InviteTemplate template, java.util.ArrayList chips, List templates, float density) {
        // Delegates with kind 26 and the template as second. chips and templates must be matched
        // index by index, because the loop in onClick reads templates.get(i) for every chip.
        this(activity, 26, template);
        this.third = chips;
        this.fourth = templates;
        this.density = density;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object second = this.second;
        Object first = this.first;
        // initial starts empty, so kind 8 opens the text dialog with no text when the captured
        // string is null.
        String initial = "";
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) first;
                OptionsDialog optionsDialog = (OptionsDialog) second;
                // Dismisses first and then runs the dialog's multiActionRunner only if one is set.
                dialog.dismiss();
                MultiActionRunner multiActionRunner = (MultiActionRunner) optionsDialog.multiActionRunner;
                if (multiActionRunner != null) {
                    multiActionRunner.invoke();
                    return;
                }
                return;
            case 1:
                Dialog dialog2 = (Dialog) first;
                MenuEntry menuEntry = (MenuEntry) second;
                dialog2.dismiss();
                // The entry's enabled flag is not read here; the click always runs the action
                // after dismissing.
                menuEntry.action.invoke();
                return;
            case 2:
                PremiumActivity premiumActivity = (PremiumActivity) first;
                Tier planItem = (Tier) second;
                int currentLevel = premiumActivity.selectedLevel;
                int planLevel = planItem.level;
                // Tapping the tier that is already selected does nothing, so refreshViews only
                // runs when the level actually changes.
                if (currentLevel != planLevel) {
                    premiumActivity.selectedLevel = planLevel;
                    premiumActivity.refreshViews();
                    return;
                }
                return;
            case 3:
                androidx.appcompat.app.AppCompatDialog dialogBase = (BottomSheetDialog) first;
                Context applicationContext = (Context) second;
                dialogBase.dismiss();
                // The sheet closes and PremiumActivity is started from the Context held in second.
                applicationContext.startActivity(new Intent(applicationContext, PremiumActivity.class));
                return;
            // Generic form: first is any one-argument function, and it is applied to second.
            case 4:
                ((Function1) first).invoke(second);
                return;
            case 5:
                ConversationAdapter conversationAdapter = (ConversationAdapter) first;
                Conversation conversation = (Conversation) second;
                // Forwards the tapped conversation to the adapter's click callback.
                conversationAdapter.clickListener.invoke(conversation);
                return;
            case 6:
                LinkedChat linkedChat = (LinkedChat) first;
                GroupActivity groupActivity = (GroupActivity) second;
                GroupActivityCompanion groupActivityCompanion = GroupActivity.Companion;
                boolean isMember = linkedChat.isMember;
                String username = linkedChat.username;
                // Three outcomes: a member opens the thread by chat id. A non-member whose
                // username is null, or one for which t4.o_2.b1 returns true, goes through
                // applyChange with ActionContinuation tag 1. Any other username opens the join
                // screen by that name, with false as the last argument.
                if (isMember) {
                    ThreadActivity.Companion threadIntents = ThreadActivity.Companion;
                    int chatId = linkedChat.id;
                    threadIntents.getClass();
                    groupActivity.startActivity(ThreadIntents.newConversationIntent(groupActivity, chatId));
                } else if (username == null || t4.o_2.b1(username)) {
                    groupActivity.applyChange(new ActionContinuation(linkedChat, groupActivity, null, 1));
                } else {
                    JoinGroupActivity.Companion.getClass();
                    groupActivity.startActivity(GroupIntentsKt.createJoinIntent(groupActivity, username, false));
                }
                return;
            case 7:
                MemberListAdapter memberListAdapter = (MemberListAdapter) first;
                Peer peer = (Peer) second;
                memberListAdapter.onPeerClick.invoke(peer);
                return;
            case 8:
                GroupActivity groupActivity2 = (GroupActivity) first;
                String text = (String) second;
                if (text != null) {
                    initial = text;
                }
                // The text dialog receives the initial text, an empty list and an ActionDispatcher
                // tagged 11.
                ActionDispatcher actionDispatcher = new ActionDispatcher(11);
                ViewHelpers.showTextDialog(groupActivity2, initial, EmptyList.INSTANCE, actionDispatcher);
                return;
            case 9:
                GroupSettingsActivity settingsActivity = (GroupSettingsActivity) first;
                PackBrief installed = (PackBrief) second;
                GroupSettingsCompanion groupSettingsCompanion = GroupSettingsActivity.Companion;

                // The installed pack's id goes to showLoadingDialog along with an ActionDispatcher
                // tagged 13.
                UiUtils.showLoadingDialog(settingsActivity, installed.id, new ActionDispatcher(13));
                return;
            case 10:
                WelcomeEditorActivity welcomeEditorActivity = (WelcomeEditorActivity) first;
                String tagName = (String) second;
                // Nothing happens while the editor view is not set.
                EditText editText = welcomeEditorActivity.editor;
                if (editText != null) {
                    List list = TimeUtils.defaultPermissionKeys;
                    String token = editText.getText().toString();
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();

                    Intrinsics.checkNotNullParameter(token, "text");
                    Intrinsics.checkNotNullParameter(tagName, "tag");
                    // substring below needs 0 <= from <= to <= length, so both selection ends go
                    // through RangesKt.coerceIn with 0 and the text length.
                    int start = RangesKt.coerceIn(selectionStart, 0, token.length());
                    int end = RangesKt.coerceIn(selectionEnd, 0, token.length());
                    // Ordering the pair means a backwards selection still gives from <= to: a
                    // selection from 6 to 3 yields from 3 and to 6.
                    Pair pair = start <= end ? new Pair(Integer.valueOf(start), Integer.valueOf(end)) : new Pair(Integer.valueOf(end), Integer.valueOf(start));
                    int from = ((Number) pair.getFirst()).intValue();
                    int to = ((Number) pair.getSecond()).intValue();
                    String tag = ApiPaths.join("[", tagName, "]");
                    String before = token.substring(0, from);
                    Intrinsics.checkNotNullExpressionValue(before, "substring(...)");
                    // before holds the text up to from and after holds the text from to onward, so
                    // the selected range is dropped and the tag is joined in between.
                    String after = token.substring(to);
                    Intrinsics.checkNotNullExpressionValue(after, "substring(...)");
                    String updated = PathConcat.concat(before, tag, after);
                    int cursor = tag.length() + from;
                    // The tag is only inserted while the text stays within 1000 characters.
                    if (updated.length() <= 1000) {
                        editText.setText(updated);
                        // The cursor lands just after the inserted tag, at from plus the tag
                        // length, and the clamp keeps setSelection inside the text.
                        editText.setSelection(cursor > updated.length() ? updated.length() : cursor);
                        editText.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                // While any conversation is selected, a tap goes to onItemLongClick instead of
                // onItemClick, so during selection taps act like long presses.
                ChatListAdapter chatListAdapter = (ChatListAdapter) first;
                Conversation conversation2 = (Conversation) second;
                (!((Collection) chatListAdapter.selectedIds).isEmpty() ? chatListAdapter.onItemLongClick : chatListAdapter.onItemClick).invoke(conversation2);
                return;
            case 12:
                NewChatActivity newChatActivity = (NewChatActivity) first;
                InviteTemplate inviteTemplate = (InviteTemplate) second;
                // Only stores the template's slug as pendingQuery; nothing else is refreshed here.
                newChatActivity.pendingQuery = inviteTemplate.slug;
                return;
            case 13:
                NewGroupActivity newGroupActivity = (NewGroupActivity) first;
                Peer peer2 = (Peer) second;
                NewGroupCompanion newGroupCompanion = NewGroupActivity.Companion;
                // Adds or removes the peer from the new group's selection through the activity.
                newGroupActivity.toggleSelectedPeer(peer2);
                return;
            case 14:
                PeerAdapter peerAdapter = (PeerAdapter) first;
                Peer peer3 = (Peer) second;
                peerAdapter.actionHandler.invoke(peer3);
                return;
            case 15:
                Peer peer4 = (Peer) first;
                UserProfileActivity ctx = (UserProfileActivity) second;
                UserProfileActivity.Companion userProfileIntents = UserProfileActivity.Companion;
                String avatarUrl = peer4.avatarUrl;
                if (avatarUrl != null) {

                    ImageViewerIntents imageViewerIntents = ImageViewerActivity.Companion;
                    // The viewer id is the peer id negated, so peer 42 opens as image id -42;
                    // without an avatar URL nothing opens.
                    long imageId = -(long) peer4.id;
                    imageViewerIntents.getClass();
                    ctx.startActivity(ImageViewerIntents.createUrlViewerIntent(ctx, avatarUrl, imageId));
                    return;
                }
                return;
            case 16:
                LinearLayout linearLayout = (LinearLayout) first;
                ImageView imageView = (ImageView) second;
                int visibility = linearLayout.getVisibility();
                // Toggles between VISIBLE (0) and GONE (8); INVISIBLE also becomes VISIBLE. The
                // arrow icon is chosen from the new visibility, after the change.
                linearLayout.setVisibility(visibility == 0 ? 8 : 0);
                imageView.setImageResource(linearLayout.getVisibility() == 0 ? 2131165419 : 2131165421);
                return;
            case 17:
                ((Function1) first).invoke((Sticker) second);
                return;
            case 18:
                EditText editText2 = (EditText) first;
                ProfileBackgroundActivity backgroundActivity = (ProfileBackgroundActivity) second;
                ActivityCompanion profileBackgroundCompanion = ProfileBackgroundActivity.Companion;
                Regex regex = ColorUtilKt.HEX_COLOR_PATTERN;
                // A null result from normalizeHex leaves both the field and the background
                // unchanged; on success the colour is applied and the input cleared.
                String hex = ColorUtilKt.normalizeHex(editText2.getText().toString());
                if (hex != null) {
                    backgroundActivity.applyHex(hex);
                    editText2.setText("");
                    return;
                }
                return;
            case 19:
                MessageItemBuilder builder = (MessageItemBuilder) first;
                ImageBlock block = (ImageBlock) second;
                // Opens the tapped image block through the builder's photo callback, keyed by the
                // owning message and the block's url.
                builder.onPhoto.invoke(builder.message, block.url);
                return;
            case 20:
                Message message = (Message) first;
                GalleryActivity galleryActivity = (GalleryActivity) second;
                GalleryIntents galleryIntents = GalleryActivity.Companion;
                String mediaType = message.mediaType;
                String mediaUrl = message.mediaUrl;
                if (Intrinsics.areEqual(mediaType, "image")) {
                    if (mediaUrl != null) {
                        ImageViewerIntents imageViewerIntents2 = ImageViewerActivity.Companion;
                        long messageId = message.messageId;
                        imageViewerIntents2.getClass();
                        galleryActivity.startActivity(ImageViewerIntents.createUrlViewerIntent(galleryActivity, mediaUrl, messageId));
                        return;
                    }
                    return;
                }
                if (mediaUrl != null) {
                    galleryActivity.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(Uri.parse(mediaUrl), "video/*"));
                    return;
                }
                return;
            case 21:
                ThreadAdapter adapter = (ThreadAdapter) first;
                PostCard card = (PostCard) second;
                // Kinds 21 to 23 each pass the captured item straight to the matching
                // ThreadAdapter callback: forward, reply or retry.
                adapter.getOnForwardTap().invoke(card);
                return;
            case 22:
                ThreadAdapter adapter2 = (ThreadAdapter) first;
                ReplyPreview preview = (ReplyPreview) second;
                adapter2.getOnReply().invoke(preview);
                return;
            case 23:
                ThreadAdapter adapter3 = (ThreadAdapter) first;
                PendingMessage pending = (PendingMessage) second;
                adapter3.getOnRetry().invoke(pending);
                return;
            case 24:
                TagListAdapter tagListAdapter = (TagListAdapter) first;
                EmojiRow emojiRow = (EmojiRow) second;
                // Only the row's entry reaches the adapter's provider, not the row itself.
                tagListAdapter.getProvider().invoke(emojiRow.entry);
                return;
            case 26: {
                app.velvilin.lite.ui.group.GroupActivity templateScreen = (app.velvilin.lite.ui.group.GroupActivity) first;
                app.velvilin.lite.api.InviteTemplate template = (app.velvilin.lite.api.InviteTemplate) second;
                List chips = (List) this.third;
                List templates = (List) this.fourth;
                // Tapping the chosen template again clears the choice. The e-mail invite sends the
                // chosen template's slug (pendingName).
                templateScreen.pendingName = template.slug.equals(templateScreen.pendingName) ? null : template.slug;
                // The chosen chip gets a ring in the primary colour around its 14 dp thumbnail.
                for (int i = 0; i < chips.size(); i++) {
                    // ring stays null for chips that are not chosen, so setBackground(null) clears
                    // an earlier ring; after a deselect no slug matches and every ring is cleared.
                    android.graphics.drawable.GradientDrawable ring = null;
                    if (((app.velvilin.lite.api.InviteTemplate) templates.get(i)).slug.equals(templateScreen.pendingName)) {
                        ring = new android.graphics.drawable.GradientDrawable();
                        // Radius and stroke scale with density: at density 3 the ring has a 51 px
                        // corner radius and a 6 px stroke.
                        ring.setCornerRadius(17 * this.density);
                        ring.setStroke((int) (2 * this.density), theme.ThemeColors.resolveColor(templateScreen, app.velvilin.lite.R.attr.colorPrimary));
                    }
                    ((View) chips.get(i)).setBackground(ring);
                }
                return;
            }
            default:
                // Reached by kind 25 and any other kind not listed. The search bar closes before
                // the jump to the message's id.
                ThreadActivity threadActivity = (ThreadActivity) first;
                Message message2 = (Message) second;
                ThreadActivity.Companion threadIntents2 = ThreadActivity.Companion;
                threadActivity.hideSearchBar();
                threadActivity.jumpToMessage(message2.messageId);
                return;
        }
    }
}
