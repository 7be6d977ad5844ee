/*
 * Shows one group or channel screen and lets permitted users edit it. onCreate builds a header,
 * the member rows and a footer into a single RecyclerView, finds the cached Conversation whose id
 * equals getChatId(), binds it and then starts a reload. bindConversation is where conversation is
 * mapped onto the views: it reads the caller's permissions, the public state and any linked chat,
 * and picks which rows, buttons and member subset appear. Loading and saving are handed to v_2.m
 * along with loader or continuation objects. b, headBinding, footBinding and labels must be set by
 * onCreate before any bind or render call.
 */
package app.velvilin.lite.ui.group;

import app.velvilin.lite.R;

import state.GifSearchState;

import tasks.ActivityTaskContinuation;

import app.account.ConversationsState;

import app.factory.ActivityCoroutine;
import app.factory.ServiceLocator;

import app.media.AppInitializer;

import databinding.FooterBinding;
import databinding.HeaderBinding;

import common.BaseActivity;
import common.ActionClickListener;

import avatar.AvatarPicker;

import groupui.GroupActivityAction;
import groupui.GroupActivityCallback;
import groupui.GroupActivityCompanion;
import groups.MemberListAdapter;
import groupui.ConversationLoader;
import groupui.GroupLoader;
import groupui.MembersLoader;
import common.MenuClickListener;
import groupui.MultiTextWatcher;
import groupui.GroupMenuClickListener;
import helpers.SectionAdapter;

import screens.FaceKey;

import views.ViewUtils;

import theme.ThemeColors;

import chat.PeerStatus;
import chat.PeerStatusHelper;
import chat.OnlineStatus;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import text.PathConcat;


import androidx.recyclerview.widget.ConcatAdapter;

import androidx.lifecycle.N_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.InviteTemplate;
import app.velvilin.lite.api.LinkedChat;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.Perms;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.AvatarView;
import app.velvilin.lite.ui.HeaderBar;

import util.UiUtils;

import com.google.android.material.button.MaterialButton;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import t4.o_2;

import kotlinx.coroutines.Job;
import w4.v_2;
import kotlin.jvm.functions.Function1;

/**
 * Screen state lives in public mutable fields, and the callbacks, listeners and loaders built in
 * this class all receive this activity.
 */
public final class GroupActivity extends BaseActivity {

    /**
     * Static companion instance, created once when the class is initialized.
     */
    public static final GroupActivityCompanion Companion = new GroupActivityCompanion();

    /**
     * Root-level views set in onCreate: the header bar, the RecyclerView and the root
     * LinearLayout. Guarded reads throw UninitializedPropertyAccessException naming "b" when
     * onCreate has not set it.
     */
    public GifSearchState b;
    /**
     * Views of the list header inflated in onCreate. This covers the avatar, the admin inputs, the
     * invite row, the linked-chat card and the member count that bindConversation fills.
     */
    public HeaderBinding headBinding;
    /**
     * Views of the list footer: the invitee list, the templates strip, and the invite, primary and
     * owner buttons.
     */
    public FooterBinding footBinding;
    /**
     * Label formatter built in onCreate. bindConversation uses getItemCountDescription for
     * channels and getItemCountText for groups.
     */
    public AppInitializer labels;
    /**
     * Built at the start of onCreate with GroupActivityCallback code 0, before the login check.
     */
    public AvatarPicker menuHelper;
    /**
     * While this is null, loadWithDelay starts nothing unless forced, and bindConversation hides
     * the footer's invite-link button.
     */
    public String inviteLink;
    /**
     * Current chat data. It is null when onCreate finds no cached match, and every method that
     * reads it returns early or skips its work in that case.
     */
    public Conversation conversation;
    /**
     * Middle section of the ConcatAdapter. bindConversation sets its isChannelMode flag and
     * submits the member subset to it.
     */
    public final MemberListAdapter memberAdapter;
    /**
     * Member rows used for a large chat instead of conversation.participants. It starts as the
     * empty list, so a large chat shows no member rows until this is replaced.
     */
    public List allMembers;
    /**
     * Set on the first bind that shows the admin row. After that the title and name inputs are not
     * refilled.
     */
    public boolean titlesFilled;
    public String pendingName;
    public String queryText;
    /**
     * Latest job returned by v_2.m in loadWithDelay. Its isActive state decides whether a
     * non-forced call is skipped.
     */
    public Job loadJob;
    public Job searchJob;
    /**
     * Computed by GroupActivityAction code 5 on the first getChatId call and reused afterwards.
     */
    public final Lazy lazyChatId;
    /**
     * Constant returned by getScreenTag.
     */
    public final String screenTag;
    /**
     * Becomes true once startLoads has started the GroupLoader with code 1, so that load is
     * started at most once per activity instance.
     */
    public boolean loadRequested;

    /**
     * Only plain fields are set here. Views, labels and the conversation are created later in
     * onCreate.
     */
    public GroupActivity() {
        this.screenTag = "group/[id]";
        // The adapter's callback is a GroupActivityCallback with code 5, bound to this activity.
        this.memberAdapter = new MemberListAdapter(new GroupActivityCallback(this, 5));
        this.allMembers = EmptyList.INSTANCE;
        this.queryText = "";
        this.lazyChatId = LazyKt.lazy(new GroupActivityAction(this, 5));
    }

    /**
     * This returns without waiting. The change is handed to an ActivityTaskContinuation started
     * through v_2.m. change is a suspend block (a Function1 taking the continuation).
     */
    public final void applyChange(Object change) {
        v_2.m(N_2.c(this), null, new ActivityTaskContinuation(change, this, null), 3);
    }

    /**
     * Starts the permission-dependent loads for the current conversation. With no conversation
     * nothing starts and loadRequested stays false, so a later call can still do the once-only
     * load. Example: with ban and changeInfo both true, the first call starts GroupLoader 0 and
     * GroupLoader 1, and every later call starts only GroupLoader 0.
     */
    public static final void startLoads(GroupActivity activity) {
        Conversation c = activity.conversation;
        if (c == null)
            return;
        if (c.getPermsOrDefault().ban)
            v_2.m(N_2.c(activity), null, new GroupLoader(activity, null, 0), 3);
        // A caller without changeInfo gets the ActivityCoroutine code 5 load on every call. A
        // caller with it never does.
        if (!c.getPermsOrDefault().changeInfo)
            v_2.m(N_2.c(activity), null, new ActivityCoroutine(activity, null, 5), 3);
        // The remaining load runs only once per activity
        if (activity.loadRequested)
            return;
        // The flag is set before GroupLoader 1 is handed over, so later calls return above no
        // matter how that load ends.
        activity.loadRequested = true;
        v_2.m(N_2.c(activity), null, new GroupLoader(activity, null, 1), 3);
    }

    /**
     * Hands a ConversationLoader bound to this activity to v_2.m. onCreate calls this after its
     * first bind, and onRestart calls it again.
     */
    public final void loadConversation() {
        v_2.m(N_2.c(this), null, new ConversationLoader(this, null), 3);
    }

    /**
     * Starts a MembersLoader after applying two gates. Example: force false with no inviteLink
     * does nothing; force false with an active loadJob does nothing; force true always cancels the
     * old job and starts a new one. Passing true on each call therefore keeps only the newest job
     * tracked.
     */
    public final void loadWithDelay(boolean force, long delayMs) {
        // Without force, nothing runs until an invite link is known.
        if (!force && this.inviteLink == null)
            return;
        Job existing = this.loadJob;
        // A non-forced call never interrupts a job that is still active.
        if (existing != null && existing.isActive() && !force)
            return;
        Job previous = this.loadJob;
        // Reached on a forced call or when the old job is no longer active. Cancelling a finished
        // job changes nothing, so the old job is simply replaced.
        if (previous != null)
            previous.cancel(null);
        // delayMs and force are passed unchanged to MembersLoader, and the returned job becomes
        // the new loadJob.
        this.loadJob = v_2.m(N_2.c(this), null, new MembersLoader(delayMs, this, force, null), 3);
    }

    /**
     * Unboxes the lazily computed id. The first call runs GroupActivityAction code 5 and later
     * calls reuse its value; onCreate compares it with each cached conversation's id.
     */
    public final int getChatId() {
        return ((Number) this.lazyChatId.getValue()).intValue();
    }

    /**
     * Maps conversation onto the header bar, header, member adapter and footer in one pass. Every
     * step overwrites or resets what an earlier call set, so it can run again whenever
     * conversation changes. It needs b, headBinding, footBinding and labels from onCreate;
     * otherwise the first guarded read throws UninitializedPropertyAccessException.
     */
    public final void bindConversation() {
        Conversation c = this.conversation;
        if (c == null)
            return;
        LinkedChat discussion = c.discussion;
        String title = c.title;
        int memberCount = c.memberCount;
        boolean isPublic = c.isPublic;
        String username = c.username;
        String publicUrl = c.publicUrl;
        List<Peer> participants = c.participants;
        Perms ownerPerms = c.getPermsOrDefault();
        // changeInfo alone unlocks the more button, the avatar edit button and the admin row with
        // its inputs.
        boolean canManage = ownerPerms.changeInfo;
        GifSearchState titleScreen = this.b;
        if (titleScreen == null)
            Intrinsics.throwUninitializedPropertyAccessException("b");
        String headerTitle = title;
        String titleText = headerTitle;
        // A null title falls back to a fixed string resource.
        if (headerTitle == null) {
            String string = getString(2131756714);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            titleText = string;
        }
        ((HeaderBar) titleScreen.headerBar).setTitle(titleText);
        GifSearchState subtitleScreen = this.b;
        if (subtitleScreen == null)
            Intrinsics.throwUninitializedPropertyAccessException("b");
        HeaderBar headerBar = (HeaderBar) subtitleScreen.headerBar;
        // Subtitle parts are an @handle when a username exists and a labelled marker for channels.
        // Null parts are dropped before joining.
        String handleLabel = username != null ? "@" + username : null;
        String channelLabel = null;
        if (c.isChannel()) {
            channelLabel = PathConcat.concat("\uD83D\uDCE3 ", getString(2131755498));
        }
        // Example: a group with username team gives "@team", and a channel without a username
        // gives only the channel part. A group without a username gives an empty string, which is
        // turned into null below so the subtitle is cleared. A limit of -1 means the join is never
        // truncated.
        String subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{handleLabel, channelLabel}), " \u00B7 ", "", "", -1, "...", null);
        if (subtitle.length() == 0)
            subtitle = null;
        headerBar.setSubtitle(subtitle);
        GifSearchState actionsScreen = this.b;
        if (actionsScreen == null)
            Intrinsics.throwUninitializedPropertyAccessException("b");
        ((HeaderBar) actionsScreen.headerBar).getActions().removeAllViews();
        GifSearchState addScreen = this.b;
        if (addScreen == null)
            Intrinsics.throwUninitializedPropertyAccessException("b");
        // The add button's label differs for channels and groups, and its action is
        // GroupActivityAction code 6. The more button below uses code 7.
        int addLabel = c.isChannel() ? 2131755643 : 2131755642;
        ((HeaderBar) addScreen.headerBar).addActionButton(2131165460, addLabel, false, new GroupActivityAction(this, 6));
        if (canManage) {
            GifSearchState moreScreen = this.b;
            if (moreScreen == null)
                Intrinsics.throwUninitializedPropertyAccessException("b");
            ((HeaderBar) moreScreen.headerBar).addActionButton(2131165428, 2131755526, false, new GroupActivityAction(this, 7));
        }
        HeaderBinding avatarHead = this.headBinding;
        if (avatarHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        AvatarView avatarView = avatarHead.avatar;
        AppInitializer avatarLabels = this.labels;
        if (avatarLabels == null)
            Intrinsics.throwUninitializedPropertyAccessException("labels");
        avatarView.bindUser(UiUtils.createAvatarInfo(c, avatarLabels));
        HeaderBinding editHead = this.headBinding;
        if (editHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        // Here 0 is View.VISIBLE and 8 is View.GONE, as in every setVisibility call in this class.
        editHead.editAvatarButton.setVisibility(canManage ? 0 : 8);
        // The invite link is shown to members who cannot manage a public group
        String inviteUrl = (canManage || username == null || publicUrl == null) ? null : publicUrl;
        HeaderBinding inviteRowHead = this.headBinding;
        if (inviteRowHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        // Example: with canManage false, username team and a publicUrl, the row is visible.
        // canManage true, no username or no publicUrl each hide it.
        inviteRowHead.inviteLinkRow.setVisibility(inviteUrl == null ? 8 : 0);
        HeaderBinding usernameHead = this.headBinding;
        if (usernameHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        usernameHead.usernameText.setText("@" + username);
        HeaderBinding inviteTextHead = this.headBinding;
        if (inviteTextHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        String urlLabel = inviteUrl != null ? inviteUrl : "";
        // The text is a label, a separator and the URL. Without a URL the row is hidden and the
        // URL part is empty.
        inviteTextHead.inviteLinkText.setText(getString(2131755501) + " \u00B7 " + urlLabel);
        // A discussion group is used over a linked channel when both exist. The card is hidden
        // when neither exists.
        LinkedChat linkedChat = discussion != null ? discussion : c.channel;
        HeaderBinding chatRowHead = this.headBinding;
        if (chatRowHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        chatRowHead.chatContainer.setVisibility(linkedChat != null ? 0 : 8);
        if (linkedChat != null) {
            int linkedMemberCount = linkedChat.memberCount;
            String linkedTitle = linkedChat.title;
            HeaderBinding chatAvatarHead = this.headBinding;
            if (chatAvatarHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            // 'g' is the kind passed to FaceKey for the linked chat's avatar; renderMembers passes
            // 'u' for users. A null title becomes an empty name.
            char avatarKind = 'g';
            chatAvatarHead.chatAvatar.bindUser(new FaceKey(avatarKind, linkedChat.id, linkedTitle != null ? linkedTitle : "", linkedChat.avatarUrl, linkedChat.avatarVersion));
            // The linked chat counts as a channel exactly when it came from c.channel, which is
            // when discussion is null.
            boolean linkedIsChannel = discussion == null;
            HeaderBinding chatTypeHead = this.headBinding;
            if (chatTypeHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            String typeIcon = linkedIsChannel ? "\uD83D\uDCE3 " : "\uD83D\uDCAC ";
            chatTypeHead.chatType.setText(PathConcat.concat(typeIcon, getString(linkedIsChannel ? 2131755281 : 2131755282)));
            HeaderBinding chatTitleHead = this.headBinding;
            if (chatTitleHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            String chatTitleText = linkedTitle != null ? linkedTitle : "";
            chatTitleHead.chatTitle.setText(chatTitleText);
            HeaderBinding chatCountHead = this.headBinding;
            if (chatCountHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            String memberText;
            if (linkedIsChannel) {
                AppInitializer channelLabels = this.labels;
                if (channelLabels == null)
                    Intrinsics.throwUninitializedPropertyAccessException("labels");
                // Linked channels and linked groups use different count formatters, as the main
                // members line does below.
                memberText = channelLabels.getItemCountDescription(linkedMemberCount);
            } else {
                AppInitializer groupLabels = this.labels;
                if (groupLabels == null)
                    Intrinsics.throwUninitializedPropertyAccessException("labels");
                memberText = groupLabels.getItemCountText(linkedMemberCount);
            }
            chatCountHead.chatMemberCount.setText(memberText);
            HeaderBinding chatButtonHead = this.headBinding;
            if (chatButtonHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            // The button text depends on whether the caller already belongs to the linked chat.
            chatButtonHead.chatActionButton.setText(linkedChat.isMember ? 2131755288 : 2131755276);
            // One MenuClickListener with code 6, bound to linkedChat, handles taps on both the
            // card and its button.
            common.MenuClickListener chatListener = new common.MenuClickListener(linkedChat, 6, this);
            HeaderBinding chatContainerHead = this.headBinding;
            if (chatContainerHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            chatContainerHead.chatContainer.setOnClickListener(chatListener);
            HeaderBinding chatClickHead = this.headBinding;
            if (chatClickHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            chatClickHead.chatActionButton.setOnClickListener(chatListener);
        }
        HeaderBinding adminHead = this.headBinding;
        if (adminHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        adminHead.adminRow.setVisibility(canManage ? 0 : 8);
        if (canManage) {
            // The inputs are filled only once so that edits are not overwritten
            if (!this.titlesFilled) {
                this.titlesFilled = true;
                HeaderBinding titleHead = this.headBinding;
                if (titleHead == null)
                    Intrinsics.throwUninitializedPropertyAccessException("head");
                // A null title or username becomes an empty input rather than text.
                titleHead.titleInput.setText(title != null ? title : "");
                HeaderBinding nameHead = this.headBinding;
                if (nameHead == null)
                    Intrinsics.throwUninitializedPropertyAccessException("head");
                nameHead.nameInput.setText(username != null ? username : "");
            }
            HeaderBinding iconHead = this.headBinding;
            if (iconHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            // The icon and its tint both follow isPublic: the primary color when public, the
            // variant color otherwise.
            iconHead.visibilityIcon.setImageResource(isPublic ? 2131165433 : 2131165440);
            HeaderBinding tintHead = this.headBinding;
            if (tintHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            tintHead.visibilityIcon.setImageTintList(ColorStateList.valueOf(ThemeColors.resolveColor(this, isPublic ? R.attr.colorPrimary : R.attr.colorOnSurfaceVariant)));
            HeaderBinding publicHead = this.headBinding;
            if (publicHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            // The public row follows isPublic, but the URL row below depends only on publicUrl.
            publicHead.publicRow.setVisibility(isPublic ? 0 : 8);
            HeaderBinding urlRowHead = this.headBinding;
            if (urlRowHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            urlRowHead.usernameRow.setVisibility(publicUrl != null ? 0 : 8);
            HeaderBinding urlTextHead = this.headBinding;
            if (urlTextHead == null)
                Intrinsics.throwUninitializedPropertyAccessException("head");
            urlTextHead.publicUrlText.setText(publicUrl);
            // Recomputes the save button's opacity against the username just bound.
            updateSaveAlpha();
        }
        int onlineCount = 0;
        // Hidden-members mode. Example: a channel with hideMembers, 3 loaded participants and a
        // memberCount of 500 gives true. A group is never in this mode.
        boolean fewerThanExpected = c.isChannel() && c.hideMembers && participants.size() < memberCount;
        // A chat counts as large only outside hidden-members mode, so the two member modes never
        // apply together.
        boolean isLargeChat = c.large && !fewerThanExpected;
        // Online members are counted only for groups. Channels keep onlineCount at 0, so their
        // member line never has an online part.
        if (!c.isChannel()) {
            Iterable members = participants;
            // An empty collection leaves the count at 0 without iterating.
            if ((members instanceof Collection) && ((Collection) members).isEmpty()) {
                onlineCount = 0;
            } else {
                int count = 0;
                Iterator iterator = members.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        onlineCount = count;
                        break;
                    }
                    Peer peer = (Peer) iterator.next();
                    // A member counts when its status equals the OnlineStatus singleton.
                    boolean matches = PeerStatusHelper.statusOf(PeerStatus.Companion, peer).equals(OnlineStatus.INSTANCE);
                    // The counter is pre-incremented only for matching members. Wrapping past
                    // Integer.MAX_VALUE would make it negative, which throws instead of showing a
                    // wrong count.
                    if (matches && ++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }
        HeaderBinding countHead = this.headBinding;
        if (countHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        TextView textView = countHead.membersCount;
        String countText;
        if (c.isChannel()) {
            AppInitializer channelLabels = this.labels;
            if (channelLabels == null)
                Intrinsics.throwUninitializedPropertyAccessException("labels");
            countText = channelLabels.getItemCountDescription(memberCount);
        } else {
            AppInitializer groupLabels = this.labels;
            if (groupLabels == null)
                Intrinsics.throwUninitializedPropertyAccessException("labels");
            countText = groupLabels.getItemCountText(memberCount);
        }
        String onlineText = null;
        // Example: 120 members with 4 online gives the count text and the online text joined by
        // the separator. With 0 online, only the count text remains.
        if (onlineCount > 0) {
            onlineText = ViewUtils.formatString(this, 2131755609, new Pair("count", onlineCount));
        }
        String membersLine = CollectionsKt.joinToString(ArraysKt.filterNotNull(new String[]{countText, onlineText}), " \u00B7 ", "", "", -1, "...", null);
        textView.setText(membersLine);
        HeaderBinding titleRowHead = this.headBinding;
        if (titleRowHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        // The title and hint rows appear only in hidden-members mode.
        titleRowHead.membersTitle.setVisibility(fewerThanExpected ? 0 : 8);
        HeaderBinding hintHead = this.headBinding;
        if (hintHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        hintHead.membersHint.setVisibility(fewerThanExpected ? 0 : 8);
        // The adapter learns whether rows belong to a channel before the new list is submitted.
        this.memberAdapter.isChannelMode = c.isChannel();
        HeaderBinding searchHead = this.headBinding;
        if (searchHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        // The search input appears only for a large chat.
        searchHead.searchInput.setVisibility(isLargeChat ? 0 : 8);
        FooterBinding inviteFoot = this.footBinding;
        if (inviteFoot == null)
            Intrinsics.throwUninitializedPropertyAccessException("foot");
        // The footer's invite-link button needs both a large chat and a non-null inviteLink.
        inviteFoot.inviteLinkButton.setVisibility((!isLargeChat || this.inviteLink == null) ? 8 : 0);
        // Member rows are all participants by default, a filtered subset in hidden-members mode,
        // or allMembers for a large chat.
        List adminMembers = participants;
        if (fewerThanExpected) {
            // Only members who can still post are listed when the full list is hidden
            Collection kept = new ArrayList();
            for (Object element : participants) {
                Peer peer = (Peer) element;
                // A member is kept when its role is exactly "owner" or "admin", or when perms
                // exist with send set. A member with null perms and another role is dropped.
                boolean keep = Intrinsics.areEqual(peer.role, "owner") || Intrinsics.areEqual(peer.role, "admin") || ((peer.perms != null && peer.perms.send));
                if (keep) {
                    kept.add(element);
                }
            }
            adminMembers = (List) kept;
        } else if (isLargeChat) {
            adminMembers = this.allMembers;
        }
        this.memberAdapter.submit(adminMembers);
        FooterBinding addFoot = this.footBinding;
        if (addFoot == null)
            Intrinsics.throwUninitializedPropertyAccessException("foot");
        // The add-members row follows the caller's addMembers permission, which is separate from
        // changeInfo.
        addFoot.addMembersRow.setVisibility(ownerPerms.addMembers ? 0 : 8);
        FooterBinding primaryFoot = this.footBinding;
        if (primaryFoot == null)
            Intrinsics.throwUninitializedPropertyAccessException("foot");
        primaryFoot.primaryButton.setText(c.isChannel() ? 2131755600 : 2131755599);
        FooterBinding ownerFoot = this.footBinding;
        if (ownerFoot == null)
            Intrinsics.throwUninitializedPropertyAccessException("foot");
        // The owner button shows only when ownerId equals selfId(). Its text differs for channels
        // and groups even while it is hidden.
        ownerFoot.ownerActionButton.setVisibility(c.ownerId == selfId() ? 0 : 8);
        FooterBinding ownerTextFoot = this.footBinding;
        if (ownerTextFoot == null)
            Intrinsics.throwUninitializedPropertyAccessException("foot");
        ownerTextFoot.ownerActionButton.setText(c.isChannel() ? 2131755506 : 2131755509);
    }

    /**
     * Sets the save button to full opacity when the name input differs from the stored username,
     * and to half opacity when it matches.
     */
    public final void updateSaveAlpha() {
        HeaderBinding nameHead = this.headBinding;
        if (nameHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        // The input text goes through o_2.n1 and then toLowerCase with Locale.ROOT, so the result
        // does not depend on the device locale.
        String newName = o_2.n1(nameHead.nameInput.getText().toString()).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(newName, "toLowerCase(...)");
        Conversation conversation = this.conversation;
        // A null conversation or username is compared against an empty string. With no stored
        // username, any non-empty result counts as changed.
        boolean isChanged = !newName.equals((conversation != null ? conversation.username : null) != null ? conversation.username : "");
        HeaderBinding saveHead = this.headBinding;
        if (saveHead == null)
            Intrinsics.throwUninitializedPropertyAccessException("head");
        saveHead.saveButton.setAlpha(isChanged ? 1.0f : 0.5f);
    }

    /**
     * Nothing is saved while conversation is null. Otherwise the current instance goes to
     * ActivityTaskContinuation with code 7 through v_2.m.
     */
    public final void saveConversation() {
        Conversation c = this.conversation;
        if (c == null)
            return;
        v_2.m(N_2.c(this), null, new ActivityTaskContinuation(c, this, null, 7), 3);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.menuHelper = new AvatarPicker(this, this, new GroupActivityCallback(this, 0));
        // When this check fails, onCreate stops here: no content view is set and the bindings stay
        // null.
        if (!ensureLoggedIn())
            return;

        // Inflated with no parent. Each ViewUtils lookup that follows throws NullPointerException
        // with the resource name when a required child is missing, so a layout mismatch fails
        // during onCreate.
        View rootView = getLayoutInflater().inflate(2131427357, null, false);
        HeaderBar headerBarView = (HeaderBar) ViewUtils.findChildViewById(rootView, 2131230971);
        if (headerBarView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131230971)));
        RecyclerView recycler = (RecyclerView) ViewUtils.findChildViewById(rootView, 2131231054);
        if (recycler == null)
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131231054)));
        // The inflated root itself is cast to LinearLayout, so the layout's top element must be
        // one.
        LinearLayout rootLayout = (LinearLayout) rootView;
        this.b = new GifSearchState(headerBarView, recycler, rootLayout, 5);
        setContentView(rootLayout);
        GifSearchState screen = this.b;
        if (screen == null)
            Intrinsics.throwUninitializedPropertyAccessException("b");
        LinearLayout root = (LinearLayout) screen.root;
        Intrinsics.checkNotNullExpressionValue(root, "root");
        applyInsets(root);

        this.labels = new AppInitializer(this, false);

        GifSearchState listScreen = this.b;
        if (listScreen == null)
            Intrinsics.throwUninitializedPropertyAccessException("b");
        ((RecyclerView) listScreen.recyclerView).setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the RecyclerView without attaching, so the recycler's layout params
        // apply while the view stays free to be owned by a SectionAdapter.
        View headView = getLayoutInflater().inflate(2131427471, (RecyclerView) this.b.recyclerView, false);
        AvatarView avatar = (AvatarView) ViewUtils.findChildViewById(headView, 2131230810);
        if (avatar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230810)));
        ImageButton editAvatarButton = (ImageButton) ViewUtils.findChildViewById(headView, 2131230830);
        if (editAvatarButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230830)));
        MaterialButton saveButton = (MaterialButton) ViewUtils.findChildViewById(headView, 2131230850);
        if (saveButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230850)));
        LinearLayout adminRow = (LinearLayout) ViewUtils.findChildViewById(headView, 2131230919);
        if (adminRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230919)));
        LinearLayout publicRow = (LinearLayout) ViewUtils.findChildViewById(headView, 2131230969);
        if (publicRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230969)));
        EditText nameInput = (EditText) ViewUtils.findChildViewById(headView, 2131230970);
        if (nameInput == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230970)));
        TextView membersTitle = (TextView) ViewUtils.findChildViewById(headView, 2131230984);
        if (membersTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230984)));
        TextView membersHint = (TextView) ViewUtils.findChildViewById(headView, 2131230994);
        if (membersHint == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131230994)));
        LinearLayout shareButton = (LinearLayout) ViewUtils.findChildViewById(headView, 2131231043);
        if (shareButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231043)));
        TextView inviteLinkText = (TextView) ViewUtils.findChildViewById(headView, 2131231044);
        if (inviteLinkText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231044)));
        LinearLayout inviteLinkRow = (LinearLayout) ViewUtils.findChildViewById(headView, 2131231045);
        if (inviteLinkRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231045)));
        ImageButton linkButton = (ImageButton) ViewUtils.findChildViewById(headView, 2131231046);
        if (linkButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231046)));
        TextView usernameText = (TextView) ViewUtils.findChildViewById(headView, 2131231047);
        if (usernameText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231047)));
        LinearLayout chatContainer = (LinearLayout) ViewUtils.findChildViewById(headView, 2131231048);
        if (chatContainer == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231048)));
        AvatarView chatAvatar = (AvatarView) ViewUtils.findChildViewById(headView, 2131231049);
        if (chatAvatar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231049)));
        TextView chatMemberCount = (TextView) ViewUtils.findChildViewById(headView, 2131231050);
        if (chatMemberCount == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231050)));
        TextView chatType = (TextView) ViewUtils.findChildViewById(headView, 2131231051);
        if (chatType == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231051)));
        TextView chatActionButton = (TextView) ViewUtils.findChildViewById(headView, 2131231052);
        if (chatActionButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231052)));
        TextView chatTitle = (TextView) ViewUtils.findChildViewById(headView, 2131231053);
        if (chatTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231053)));
        EditText searchInput = (EditText) ViewUtils.findChildViewById(headView, 2131231090);
        if (searchInput == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231090)));
        ImageView visibilityIcon = (ImageView) ViewUtils.findChildViewById(headView, 2131231205);
        if (visibilityIcon == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231205)));
        LinearLayout usernameRow = (LinearLayout) ViewUtils.findChildViewById(headView, 2131231206);
        if (usernameRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231206)));
        LinearLayout copyLinkRow = (LinearLayout) ViewUtils.findChildViewById(headView, 2131231207);
        if (copyLinkRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231207)));
        TextView publicUrlText = (TextView) ViewUtils.findChildViewById(headView, 2131231208);
        if (publicUrlText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231208)));
        MaterialButton inviteButton = (MaterialButton) ViewUtils.findChildViewById(headView, 2131231216);
        if (inviteButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231216)));
        TextView membersCount = (TextView) ViewUtils.findChildViewById(headView, 2131231240);
        if (membersCount == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231240)));
        EditText titleInput = (EditText) ViewUtils.findChildViewById(headView, 2131231373);
        if (titleInput == null)
            throw new NullPointerException("Missing required view with ID: ".concat(headView.getResources().getResourceName(2131231373)));
        LinearLayout headRoot = (LinearLayout) headView;
        // All header children have been found. The binding keeps them for bindConversation and for
        // the click wiring below.
        this.headBinding = new HeaderBinding(headRoot, avatar, editAvatarButton, saveButton,
                adminRow, publicRow, nameInput, membersTitle, membersHint,
                shareButton, inviteLinkText, inviteLinkRow, linkButton, usernameText,
                chatContainer, chatAvatar, chatMemberCount, chatType, chatActionButton,
                chatTitle, searchInput, visibilityIcon, usernameRow, copyLinkRow,
                publicUrlText, inviteButton, membersCount, titleInput);

        GifSearchState footScreen = this.b;
        if (footScreen == null)
            Intrinsics.throwUninitializedPropertyAccessException("b");
        // The footer follows the same pattern as the header: inflated against the RecyclerView but
        // not attached.
        View footView = getLayoutInflater().inflate(2131427470, (RecyclerView) footScreen.recyclerView, false);
        LinearLayout addMembersRow = (LinearLayout) ViewUtils.findChildViewById(footView, 2131230790);
        if (addMembersRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131230790)));
        EditText memberSearchInput = (EditText) ViewUtils.findChildViewById(footView, 2131230791);
        if (memberSearchInput == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131230791)));
        LinearLayout searchRow = (LinearLayout) ViewUtils.findChildViewById(footView, 2131230792);
        if (searchRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131230792)));
        LinearLayout membersList = (LinearLayout) ViewUtils.findChildViewById(footView, 2131230813);
        if (membersList == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131230813)));
        LinearLayout membersSection = (LinearLayout) ViewUtils.findChildViewById(footView, 2131230814);
        if (membersSection == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131230814)));
        TextView membersCountText = (TextView) ViewUtils.findChildViewById(footView, 2131230815);
        if (membersCountText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131230815)));
        MaterialButton ownerActionButton = (MaterialButton) ViewUtils.findChildViewById(footView, 2131230904);
        if (ownerActionButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131230904)));
        EditText linkInput = (EditText) ViewUtils.findChildViewById(footView, 2131231009);
        if (linkInput == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231009)));
        TextView linkLabel = (TextView) ViewUtils.findChildViewById(footView, 2131231010);
        if (linkLabel == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231010)));
        ImageButton searchButton = (ImageButton) ViewUtils.findChildViewById(footView, 2131231011);
        if (searchButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231011)));
        MaterialButton primaryButton = (MaterialButton) ViewUtils.findChildViewById(footView, 2131231028);
        if (primaryButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231028)));
        MaterialButton inviteLinkButton = (MaterialButton) ViewUtils.findChildViewById(footView, 2131231092);
        if (inviteLinkButton == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231092)));
        LinearLayout templatesList = (LinearLayout) ViewUtils.findChildViewById(footView, 2131231348);
        if (templatesList == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231348)));
        HorizontalScrollView templatesScroll = (HorizontalScrollView) ViewUtils.findChildViewById(footView, 2131231349);
        if (templatesScroll == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231349)));
        TextView footerTitle = (TextView) ViewUtils.findChildViewById(footView, 2131231410);
        if (footerTitle == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231410)));
        LinearLayout footerRow = (LinearLayout) ViewUtils.findChildViewById(footView, 2131231411);
        if (footerRow == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231411)));
        TextView footerText = (TextView) ViewUtils.findChildViewById(footView, 2131231412);
        if (footerText == null)
            throw new NullPointerException("Missing required view with ID: ".concat(footView.getResources().getResourceName(2131231412)));
        LinearLayout footRoot = (LinearLayout) footView;
        this.footBinding = new FooterBinding(footRoot, addMembersRow, memberSearchInput, searchRow,
                membersList, membersSection, membersCountText, ownerActionButton,
                linkInput, linkLabel, searchButton, primaryButton,
                inviteLinkButton, templatesList, templatesScroll, footerTitle,
                footerRow, footerText);

        ((HeaderBar) this.b.headerBar).showBackButton(new GroupActivityAction(this, 0));

        // Header, members and footer are shown as one list
        RecyclerView recyclerView = (RecyclerView) this.b.recyclerView;
        SectionAdapter headerAdapter = new SectionAdapter(this.headBinding.root);
        SectionAdapter footerAdapter = new SectionAdapter(this.footBinding.root);
        // The array order is the display order: header first, member rows in the middle, footer
        // last.
        RecyclerView.Adapter[] sectionArr = {headerAdapter, this.memberAdapter, footerAdapter};
        recyclerView.setAdapter(new ConcatAdapter(sectionArr));

        // Each header control gets its own GroupMenuClickListener code, 4 through 11. The footer
        // uses 0 through 3 below.
        this.headBinding.avatar.setOnClickListener(new GroupMenuClickListener(this, 11));
        this.headBinding.editAvatarButton.setOnClickListener(new GroupMenuClickListener(this, 4));
        this.headBinding.inviteButton.setOnClickListener(new GroupMenuClickListener(this, 5));
        this.headBinding.copyLinkRow.setOnClickListener(new GroupMenuClickListener(this, 6));
        this.headBinding.saveButton.setOnClickListener(new GroupMenuClickListener(this, 7));
        this.headBinding.usernameRow.setOnClickListener(new GroupMenuClickListener(this, 8));
        this.headBinding.shareButton.setOnClickListener(new GroupMenuClickListener(this, 9));
        this.headBinding.linkButton.setOnClickListener(new GroupMenuClickListener(this, 10));
        // The linked-chat button's background tint is the theme's surface container color.
        this.headBinding.chatActionButton.setBackgroundTintList(ColorStateList.valueOf(ThemeColors.resolveColor(this, R.attr.colorSurfaceContainer)));

        HeaderBinding nameHead = this.headBinding;
        TextView nameField = nameHead.nameInput;
        GroupActivityCallback one = new GroupActivityCallback(this, 3);
        // Each input gets a MultiTextWatcher with first argument 0 and its own callback code: name
        // input 3, footer member search 4, header search 1, and the link input below 2.
        nameField.addTextChangedListener(new MultiTextWatcher(0, one));
        FooterBinding searchFoot = this.footBinding;
        TextView memberSearchField = searchFoot.memberSearchInput;
        GroupActivityCallback two = new GroupActivityCallback(this, 4);
        memberSearchField.addTextChangedListener(new MultiTextWatcher(0, two));
        HeaderBinding searchHead = this.headBinding;
        TextView searchField = searchHead.searchInput;
        GroupActivityCallback four = new GroupActivityCallback(this, 1);
        searchField.addTextChangedListener(new MultiTextWatcher(0, four));

        FooterBinding foot = this.footBinding;
        foot.inviteLinkButton.setOnClickListener(new GroupMenuClickListener(this, 0));
        foot.searchButton.setOnClickListener(new GroupMenuClickListener(this, 1));
        TextView linkField = foot.linkInput;
        GroupActivityCallback five = new GroupActivityCallback(this, 2);
        linkField.addTextChangedListener(new MultiTextWatcher(0, five));
        foot.primaryButton.setOnClickListener(new GroupMenuClickListener(this, 2));
        foot.ownerActionButton.setOnClickListener(new GroupMenuClickListener(this, 3));

        ServiceLocator resolve = ServiceLocator.instance;
        // The cached chat list is scanned for the first conversation whose id equals getChatId().
        // With no match, conversation stays null and bindConversation returns without touching the
        // views.
        Iterable conversations = ((ConversationsState) ServiceLocator.getChatStore().state.getValue()).conversations;
        Iterator iterator = conversations.iterator();
        Object found = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Conversation candidate = (Conversation) next;
            boolean condition = candidate.id == getChatId();
            if (condition) {
                found = next;
                break;
            }
        }
        this.conversation = (Conversation) found;
        // The cached copy, if any, is bound right away. loadConversation then runs whatever the
        // lookup found.
        bindConversation();
        loadConversation();
    }

    @Override
    public final void onRestart() {
        // onRestart runs when the activity returns after being stopped, so the conversation is
        // reloaded on each return without rebuilding the views.
        super.onRestart();
        loadConversation();
    }

    @Override
    public final String getScreenTag() {
        return this.screenTag;
    }

    /**
     * Returns the signed-in user's id from the session state, or 0 when no Self value is present.
     * bindConversation compares it with ownerId.
     */
    public static int selfId() {
        ServiceLocator resolve = ServiceLocator.instance;
        Self value = (Self) ServiceLocator.getSession().selfState.getValue();
        return value != null ? value.id : 0;
    }

    /** The header binding, as the Kotlin actions name it. */
    public final HeaderBinding getHead() {
        // Plain field read. Unlike the guarded reads, it returns null instead of throwing when
        // onCreate has not built the header.
        return this.headBinding;
    }

    /** The footer binding, as the Kotlin actions name it. */
    public final FooterBinding getFoot() {
        // Plain field read. It returns null when onCreate has not built the footer.
        return this.footBinding;
    }

    /** Redraws the screen from conversation after it was replaced. */
    public final void updateSubtitle() {
        bindConversation();
    }

    /** Fetches the conversation (and a large chat's member list) again, e.g. after a member was added or changed role. */
    public final void renderMembers() {
        loadConversation();
    }

    /**
     * Rebuilds the footer's members section from users and reads footBinding directly, so onCreate
     * must have built the footer. An empty list hides the section, the count text gets the list
     * size, and old rows are removed first so repeated calls never append.
     */
    public static final void renderMembers(GroupActivity activity, List users) {
        activity.footBinding.membersSection.setVisibility(!users.isEmpty() ? 0 : 8);
        activity.footBinding.membersCountText.setText(ViewUtils.formatString(activity, 2131755497, new Pair("count", users.size())));
        activity.footBinding.membersList.removeAllViews();
        Resources resources = activity.getResources();
        // Sizes are given in dp and multiplied by the display density. Example: at density 3, the
        // 8 dp padding becomes 24 px and the 36 dp avatar becomes 108 px square.
        float densityFactor = resources.getDisplayMetrics().density;
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
            Peer user = (Peer) iterator.next();
            LinearLayout row = new LinearLayout(activity);
            // Orientation 0 is horizontal, and gravity 16 centers the children vertically.
            row.setOrientation(0);
            row.setGravity(16);
            int pad = (int) (8 * densityFactor);
            row.setPadding(pad, pad, pad, pad);

            AvatarView avatar = new AvatarView(activity, null, 2, null);
            avatar.bindUser(new FaceKey('u', user.id, user.getDisplayName(), user.avatarUrl, user.avatarVersion));
            // The avatar is drawn at half opacity.
            avatar.setAlpha(0.5f);
            row.addView(avatar, new LinearLayout.LayoutParams((int) (36 * densityFactor), (int) (36 * densityFactor)));

            TextView nameText = new TextView(activity);
            nameText.setTextAppearance(2131821039);
            nameText.setTextColor(ThemeColors.resolveColor(activity, R.attr.colorOnSurfaceVariant));
            nameText.setText(user.getDisplayName());
            nameText.setMaxLines(1);
            // Width 0 with weight 1 lets the name take whatever space the avatar and badge leave,
            // and -2 is WRAP_CONTENT height. setMaxLines 1 above keeps each name on a single line.
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            int padMargin = (int) (12 * densityFactor);
            nameParams.setMarginStart(padMargin);
            row.addView(nameText, nameParams);

            TextView badge = new TextView(activity);
            badge.setTextAppearance(2131821040);
            // Style 1 is Typeface.BOLD, applied on top of the text appearance.
            badge.setTypeface(badge.getTypeface(), 1);
            badge.setTextColor(Color.parseColor("#16a34a"));
            badge.setText("\uD83D\uDD13 " + activity.getString(2131755660));

            GradientDrawable bg = new GradientDrawable();
            // A 999 dp radius is far larger than half the badge height, so both ends are drawn
            // fully round.
            bg.setCornerRadius(999 * densityFactor);
            bg.setColor(ThemeColors.resolveColor(activity, R.attr.colorSurfaceContainer));
            badge.setBackground(bg);
            // The horizontal badge padding reuses the 12 dp name margin, and the vertical padding
            // is 6 dp.
            int bPadH = padMargin;
            int bPadV = (int) (6 * densityFactor);
            badge.setPadding(bPadH, bPadV, bPadH, bPadV);
            // ActionClickListener code 1 gets the activity, this badge and the row's user.
            badge.setOnClickListener(new ActionClickListener(activity, badge, user, 1));
            row.addView(badge);

            activity.footBinding.membersList.addView(row);
        }
    }

    /**
     * Rebuilds the templates strip: hidden when templates is empty, cleared, then one chip per
     * template in list order. It reads footBinding directly, so onCreate must have built the
     * footer.
     */
    public static final void renderInviteTemplates(GroupActivity activity, List templates) {
        ViewGroup templatesList;
        activity.footBinding.templatesScroll.setVisibility(!templates.isEmpty() ? 0 : 8);
        activity.footBinding.templatesList.removeAllViews();
        Resources resources = activity.getResources();
        float densityFactor = resources.getDisplayMetrics().density;
        // chips collects every chip built in this loop. The same list object goes to each chip's
        // MenuClickListener along with templates and the density.
        ArrayList chips = new ArrayList();
        Iterator iterator = templates.iterator();
        while (iterator.hasNext()) {
            InviteTemplate template = (InviteTemplate) iterator.next();
            FrameLayout chip = new FrameLayout(activity);
            int pad = (int) (3 * densityFactor);
            chip.setPadding(pad, pad, pad, pad);
            // The template name becomes the chip's content description, since the chip shows only
            // an image.
            chip.setContentDescription(template.name);

            ImageView thumbnail = new ImageView(activity);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clipping to the outline of the rounded background trims the image to 14 dp corners.
            thumbnail.setClipToOutline(true);
            GradientDrawable thumbBg = new GradientDrawable();
            thumbBg.setCornerRadius(14 * densityFactor);
            thumbBg.setColor(ThemeColors.resolveColor(activity, R.attr.colorSurfaceContainerHighest));
            thumbnail.setBackground(thumbBg);
            String previewUrl = template.previewUrl;
            // A template without previewUrl keeps the plain rounded background. With one, the
            // ImageLoader from ServiceLocator.getSyncManager() is given a request that loads the
            // URL into this thumbnail.
            if (previewUrl != null) {
                ServiceLocator resolve = ServiceLocator.instance;
                coil.ImageLoader loader = ServiceLocator.getSyncManager();
                coil.request.ImageRequest.Builder imageRequestBuilder = new coil.request.ImageRequest.Builder(thumbnail.getContext());
                imageRequestBuilder.data(previewUrl);
                imageRequestBuilder.target(thumbnail);
                loader.enqueue(imageRequestBuilder.build());
            }
            // The thumbnail is 150 by 100 dp, which is 450 by 300 px at density 3.
            chip.addView(thumbnail, new FrameLayout.LayoutParams((int) (150 * densityFactor), (int) (100 * densityFactor)));

            MenuClickListener listener = new MenuClickListener(activity, template, chips, templates, densityFactor);
            chip.setOnClickListener(listener);

            chips.add(chip);
            templatesList = activity.footBinding.templatesList;
            // Chips wrap their content and are spaced by a 10 dp end margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMarginEnd((int) (10 * densityFactor));
            templatesList.addView(chip, params);
        }
    }

}
