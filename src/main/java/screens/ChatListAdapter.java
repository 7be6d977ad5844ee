/*
 * Feeds the conversation list with five kinds of row: the requests row, conversation rows, the
 * section header, discover cards and the empty state. For each ChatItem, e picks a view type
 * number, m inflates that layout and checks its child views, k fills the row, and d gives it a
 * long id. selectedIds is shared state that ChatListViewHolder.bind reads on every bind. l uses it
 * so a "pick" payload updates only the selection look. Discover clicks reach onDiscoverClick
 * through DiscoverClickListener; the other rows get listeners built around this adapter.
 */
package screens;

import app.velvilin.lite.R;

import common.ClickDispatcher;
import common.DiffCallback;

import chat.OnlineStatus;
import chat.PeerStatus;
import chat.PeerStatusHelper;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.DiscoverCard;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.StickerRef;
import app.velvilin.lite.ui.AvatarView;
import app.velvilin.lite.ui.NameLine;
import app.velvilin.lite.ui.frames.FramedAvatarView;

import app.media.AppInitializer;

import util.UiUtils;

import com.google.android.gms.internal.measurement.L1_2;
import com.google.android.material.button.MaterialButton;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import L0.DiscoverCardBinding;
import L0.TextPair;
import t3.ConversationItemBinding;
import W1.ViewUtils;
import W4.ThemeColors;
import kotlin.jvm.internal.Intrinsics;
import y0.J_2;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptySet;

public final class ChatListAdapter extends J_2 {
    private static final ChatListCompanion Companion = new ChatListCompanion();
    /**
     * Passed to the superclass constructor.
     */
    public static final DiffCallback DIFF_CALLBACK = new DiffCallback(1);
    /**
     * Text source passed to UiUtils for avatar info, titles and previews, and used for the
     * discover cards' count text.
     */
    public final AppInitializer labels;
    public final ChatListSelectFunction onDiscoverClick;
    public final ChatListAction onHeaderAction;
    public final ChatListSelectFunction onItemClick;
    public final ChatListSelectFunction onItemLongClick;
    /**
     * Integer ids of the selected conversations, matched against Conversation.id in
     * ChatListViewHolder.bind. It starts as the empty set, and ChatListSelectFunction reads it to
     * build the next selection.
     */
    public Set selectedIds;

    public ChatListAdapter(AppInitializer appInitializer, ChatListSelectFunction chatListSelectFunction, ChatListSelectFunction chatListSelectFunction2, ChatListAction chatListAction, ChatListSelectFunction chatListSelectFunction3) {
        super(DIFF_CALLBACK);
        // Only labels is null-checked; the four callbacks are stored as given.
        Intrinsics.checkNotNullParameter(appInitializer, "labels");
        this.labels = appInitializer;
        this.onItemClick = chatListSelectFunction;
        this.onItemLongClick = chatListSelectFunction2;
        this.onHeaderAction = chatListAction;
        this.onDiscoverClick = chatListSelectFunction3;
        this.selectedIds = EmptySet.INSTANCE;
        s(true);
    }

    /**
     * Gives each row a long id. A conversation uses its own id; the requests row uses -1, the
     * header -2 and the empty state -3. A discover card uses -1000000 minus its card id, so card
     * 42 gets -1000042. Any other ChatItem throws NoWhenBranchMatchedException.
     */
    @Override
    public final long d(int i) {
        ChatItem chatItem = (ChatItem) t(i);
        if (chatItem instanceof RequestsItem) {
            return -1L;
        }
        if (chatItem instanceof ChatKey) {
            return ((ChatKey) chatItem).conversation.id;
        }
        if (Intrinsics.areEqual(chatItem, SectionHeaderItem.INSTANCE)) {
            return -2L;
        }
        if (chatItem instanceof DiscoverItem) {
            // Discover cards get ids far below the conversation ids so they never clash.
            return -1000000L - ((DiscoverItem) chatItem).card.id;
        }
        if (Intrinsics.areEqual(chatItem, EmptyStateItem.INSTANCE)) {
            return -3L;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Maps the item to a view type number: 0 for requests, 1 for conversation, 2 for header, 3 for
     * discover and 4 for empty state. m branches on these same numbers, and any other ChatItem
     * throws.
     */
    @Override
    public final int e(int i) {
        ChatItem chatItem = (ChatItem) t(i);
        if (chatItem instanceof RequestsItem) {
            return 0;
        }
        if (chatItem instanceof ChatKey) {
            return 1;
        }
        if (Intrinsics.areEqual(chatItem, SectionHeaderItem.INSTANCE)) {
            return 2;
        }
        if (chatItem instanceof DiscoverItem) {
            return 3;
        }
        if (Intrinsics.areEqual(chatItem, EmptyStateItem.INSTANCE)) {
            return 4;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Fills a holder for the ChatItem at i. The holder is cast to the class m builds for that
     * item's type, so it must come from m for the type e reported.
     */
    @Override
    public final void k(RecyclerView.ViewHolder holder, int i) {
        ChatItem chatItem = (ChatItem) t(i);
        if (chatItem instanceof RequestsItem) {
            RequestsViewHolder requestsViewHolder = (RequestsViewHolder) holder;
            RequestsItem requestsItem = (RequestsItem) chatItem;
            L1_2 binding = requestsViewHolder.binding;
            TextView textView = (TextView) binding.r;
            LinearLayout linearLayout = (LinearLayout) binding.q;
            Context context = linearLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Integer num = requestsItem.count;
            // The count is passed as the "count" argument to ViewUtils.formatPlural together with
            // the resource, so the text is built from the live number.
            textView.setText(ViewUtils.formatPlural(context, 2131755203, new Pair("count", num)));
            // The listener is set again on every bind, built around this row's adapter.
            linearLayout.setOnClickListener(new ClickDispatcher(3, requestsViewHolder.adapter));
            return;
        }
        if (chatItem instanceof ChatKey) {
            ChatListViewHolder chatListViewHolder = (ChatListViewHolder) holder;
            ChatKey chatKey = (ChatKey) chatItem;
            Conversation conversation = chatKey.conversation;
            Intrinsics.checkNotNullParameter(conversation, "c");
            int unreadCount = conversation.unread;
            boolean isSelf = conversation.isSelf;
            ConversationItemBinding conversationItemBinding = chatListViewHolder.binding;
            FrameLayout frameLayout = (FrameLayout) conversationItemBinding.root;
            NameLine nameLine = (NameLine) conversationItemBinding.nameLine;
            FramedAvatarView framedAvatarView = (FramedAvatarView) conversationItemBinding.avatar;
            TextView badgeView = (TextView) conversationItemBinding.unreadBadge;
            Context context2 = frameLayout.getContext();
            Peer peer = conversation.peer;
            AppInitializer appInitializer = chatListViewHolder.adapter.labels;
            FaceKey faceKey = UiUtils.createAvatarInfo(conversation, appInitializer);
            // Only a one-to-one chat whose peer is present gets the peer's frame; groups and
            // channels get null.
            framedAvatarView.setFrame(conversation.isGroupOrChannel() ? null : peer != null ? peer.frame : null);
            framedAvatarView.avatar.bindUser(faceKey);
            // The online dot needs four conditions: not a group or channel, not the own chat, a
            // non-null peer, and a status equal to OnlineStatus.INSTANCE.
            framedAvatarView.setOnline(!conversation.isGroupOrChannel() && !isSelf && peer != null && PeerStatusHelper.statusOf(PeerStatus.Companion, peer).equals(OnlineStatus.INSTANCE));
            String conversationTitle = UiUtils.getConversationTitle(conversation, appInitializer);
            // Groups, channels, the own chat and peerless chats take the defaults path with only
            // pin, featured and mute flags. Other chats pass the peer's verified, premium, status
            // sticker and title styling to bind.
            if (conversation.isGroupOrChannel() || isSelf || peer == null) {
                NameLine.updateWithDefaults(nameLine, conversationTitle, 0, null, false, null, null, null, null, null, null, null, conversation.isPinned, conversation.isFeatured, conversation.notificationsMuted, 8190);
            } else {
                boolean pinned = conversation.isPinned;
                boolean muted = conversation.notificationsMuted;
                boolean verified = peer.verified;
                int premiumLevel = peer.premiumLevel;
                String badgeColor = peer.premiumBadgeColor;
                boolean badgeHidden = peer.premiumBadgeHidden;
                StickerRef stickerRef = peer.statusSticker;
                // A missing status sticker becomes a null url rather than skipping the bind.
                nameLine.bind(conversationTitle, verified, premiumLevel, badgeColor, badgeHidden, false, stickerRef != null ? stickerRef.url : null, peer.title, peer.titleColor, peer.titleBg, peer.titleBgAlpha, peer.titleAlpha, peer.titleShape, pinned, false, muted);
            }
            ((TextView) conversationItemBinding.preview).setText(UiUtils.getConversationPreview(conversation, appInitializer));
            // The badge is VISIBLE (0) for any unread count above zero and GONE (8) otherwise.
            badgeView.setVisibility(unreadCount > 0 ? 0 : 8);
            if (unreadCount > 0) {
                // Counts above 99 collapse to "99+": 7 shows "7", 99 shows "99", 150 shows "99+".
                badgeView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
                // Muted chats get a colorOnSurfaceVariant badge and all others colorPrimary, so
                // unread muted chats look quieter.
                badgeView.setBackgroundTintList(ThemeColors.resolveColorStateList(context2, conversation.notificationsMuted ? R.attr.colorOnSurfaceVariant : R.attr.colorPrimary));
            }
            // Applies selection state and click listeners; l also calls this alone for "pick"
            // payloads.
            chatListViewHolder.bind(conversation);
            return;
        }
        if (Intrinsics.areEqual(chatItem, SectionHeaderItem.INSTANCE)) {
            TextPair textPair = ((PlaceholderViewHolder) holder).binding;
            // m passes the same TextView as both parts of the pair, so first and second are one
            // view here.
            textPair.second.setText(textPair.first.getContext().getString(2131755195));
            return;
        }
        if (chatItem instanceof DiscoverItem) {
            DiscoverViewHolder discoverViewHolder = (DiscoverViewHolder) holder;
            DiscoverItem discoverItem = (DiscoverItem) chatItem;
            DiscoverCard discoverCard = discoverItem.card;
            ChatListAdapter adapter = discoverViewHolder.adapter;
            AppInitializer appInitializer2 = adapter.labels;
            Intrinsics.checkNotNullParameter(discoverCard, "c");
            int memberCount = discoverCard.memberCount;
            String title = discoverCard.title;
            DiscoverCardBinding binding = discoverViewHolder.binding;
            ((LinearLayout) binding.root).getContext();
            // A null title becomes "" so the concat and the FaceKey always get a string. A
            // featured card titled "News" shows "⭐ News".
            if (title == null) {
                title = "";
            }
            String titleText = (discoverCard.isFeatured ? "⭐ " : "").concat(title);
            AvatarView avatarView = (AvatarView) binding.avatar;
            avatarView.bindUser(new FaceKey('g', discoverCard.id, title, discoverCard.avatarUrl, discoverCard.avatarVersion));
            ((TextView) binding.title).setText(titleText);
            TextView subtitleView = (TextView) binding.subtitle;
            String subtitle = discoverCard.lastText;
            if (subtitle != null && t4.o_2.b1(subtitle)) {
                subtitle = null;
            }
            // Without a non-blank last text the card shows its member or subscriber count.
            if (subtitle == null) {
                // Channels use getItemCountDescription and every other card type uses
                // getItemCountText, both given the member count.
                subtitle = Intrinsics.areEqual(discoverCard.type, "channel") ? appInitializer2.getItemCountDescription(memberCount) : appInitializer2.getItemCountText(memberCount);
            }
            // After the subtitle, the action button and the whole row each get a
            // DiscoverClickListener, with indices 0 and 1, and both pass this card to
            // onDiscoverClick.
            subtitleView.setText(subtitle);
            ((MaterialButton) binding.actionButton).setOnClickListener(new DiscoverClickListener(adapter, discoverCard, 0));
            ((LinearLayout) binding.root).setOnClickListener(new DiscoverClickListener(adapter, discoverCard, 1));
            return;
        }
        if (Intrinsics.areEqual(chatItem, EmptyStateItem.INSTANCE)) {
            // The empty state reuses the header layout but turns caps off, and m triples its top
            // padding once. Its separate view type 4 keeps these holders from being reused as headers.
            TextView textView4 = ((PlaceholderViewHolder) holder).binding.second;
            textView4.setText(textView4.getContext().getString(2131755768));
            textView4.setAllCaps(false);
            return;
        }
        // Any ChatItem outside the five known kinds ends here.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Rebinds with payloads. For example, ["pick", "pick"] on a conversation row only calls
     * ChatListViewHolder.bind; ["pick", anything else] or an empty list gives a full k.
     */
    @Override
    public final void l(RecyclerView.ViewHolder holder, int i, List list) {
        Intrinsics.checkNotNullParameter(list, "payloads");
        ChatItem chatItem = (ChatItem) t(i);
        if (!list.isEmpty()) {
            Iterable iterable = list;
            // The loop stops at the first payload that is not "pick" and does a full bind, so the
            // partial path runs only when every payload is "pick".
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    if (!Intrinsics.areEqual(it.next(), "pick")) {
                        k(holder, i);
                        return;
                    }
                }
            }
            // Only "pick" payloads: refresh the selection state alone.
            if ((chatItem instanceof ChatKey) && (holder instanceof ChatListViewHolder)) {
                ((ChatListViewHolder) holder).bind(((ChatKey) chatItem).conversation);
                return;
            }
        }
        // Reached when there are no payloads, or when only "pick" payloads arrive for a row that
        // is not a conversation.
        k(holder, i);
    }

    /**
     * Inflates the layout for view type i and checks that each required child exists: 0 is
     * requests, 2 is header, 3 is discover, 4 is empty state, and any other value is the
     * conversation row. A missing child throws NullPointerException naming its resource.
     */
    @Override
    public final RecyclerView.ViewHolder m(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            View requestsView = layoutInflater.inflate(2131427402, viewGroup, false);
            TextView textView = (TextView) ViewUtils.findChildViewById(requestsView, 2131230875);
            if (textView != null) {
                return new RequestsViewHolder(this, new L1_2((LinearLayout) requestsView, 10, textView));
            }
            // Reports the resource name of the absent child, so a layout edit that drops it fails
            // here at creation time rather than later during binding.
            String message = "Missing required view with ID: ".concat(requestsView.getResources().getResourceName(2131230875));
            throw new NullPointerException(message);
        }
        if (i == 2) {
            View headerView = layoutInflater.inflate(2131427405, viewGroup, false);
            if (headerView == null) {
                throw new NullPointerException("rootView");
            }
            TextView headerText = (TextView) headerView;
            return new PlaceholderViewHolder(new TextPair(headerText, headerText));
        }
        // This starts as the id checked last in both the conversation and discover layouts, so a
        // missing final view is reported without another assignment. Earlier failures overwrite it
        // from viewId.
        int missingId = 2131231371;
        if (i != 3) {
            if (i != 4) {
                View conversationView = layoutInflater.inflate(2131427392, viewGroup, false);
                FramedAvatarView framedAvatarView = (FramedAvatarView) ViewUtils.findChildViewById(conversationView, 2131230810);
                if (framedAvatarView != null) {
                    // viewId is moved forward before each lookup, so the else branch below records
                    // exactly the id whose lookup returned null.
                    int viewId = 2131230812;
                    TextView badgeView = (TextView) ViewUtils.findChildViewById(conversationView, 2131230812);
                    if (badgeView != null) {
                        viewId = 2131230833;
                        LinearLayout linearLayout = (LinearLayout) ViewUtils.findChildViewById(conversationView, 2131230833);
                        if (linearLayout != null) {
                            viewId = 2131231189;
                            ImageView imageView = (ImageView) ViewUtils.findChildViewById(conversationView, 2131231189);
                            if (imageView != null) {
                                viewId = 2131231202;
                                TextView previewView = (TextView) ViewUtils.findChildViewById(conversationView, 2131231202);
                                if (previewView != null) {
                                    NameLine nameLine = (NameLine) ViewUtils.findChildViewById(conversationView, 2131231371);
                                    if (nameLine != null) {
                                        return new ChatListViewHolder(this, new ConversationItemBinding((FrameLayout) conversationView, framedAvatarView, badgeView, linearLayout, imageView, previewView, nameLine));
                                    }
                                } else {
                                    missingId = viewId;
                                }
                            } else {
                                missingId = viewId;
                            }
                        } else {
                            missingId = viewId;
                        }
                    } else {
                        missingId = viewId;
                    }
                } else {
                    missingId = 2131230810;
                }
                String message2 = "Missing required view with ID: ".concat(conversationView.getResources().getResourceName(missingId));
                throw new NullPointerException(message2);
            }
            View emptyView = layoutInflater.inflate(2131427405, viewGroup, false);
            if (emptyView == null) {
                throw new NullPointerException("rootView");
            }
            TextView emptyText = (TextView) emptyView;
            // Only the top padding changes, tripled: 16 becomes 48. Left, right and bottom keep
            // the layout's values.
            emptyText.setPadding(emptyText.getPaddingLeft(), emptyText.getPaddingTop() * 3, emptyText.getPaddingRight(), emptyText.getPaddingBottom());
            return new PlaceholderViewHolder(new TextPair(emptyText, emptyText));
        }
        View discoverView = layoutInflater.inflate(2131427394, viewGroup, false);
        AvatarView avatarView = (AvatarView) ViewUtils.findChildViewById(discoverView, 2131230810);
        if (avatarView != null) {
            int viewId = 2131231018;
            MaterialButton materialButton = (MaterialButton) ViewUtils.findChildViewById(discoverView, 2131231018);
            if (materialButton != null) {
                viewId = 2131231322;
                TextView subtitleView = (TextView) ViewUtils.findChildViewById(discoverView, 2131231322);
                if (subtitleView != null) {
                    TextView titleView = (TextView) ViewUtils.findChildViewById(discoverView, 2131231371);
                    if (titleView != null) {
                        LinearLayout linearLayout2 = (LinearLayout) discoverView;
                        // The binding's fields are filled one by one after construction, with the
                        // checked views.
                        DiscoverCardBinding binding = new DiscoverCardBinding(0);
                        binding.root = linearLayout2;
                        binding.avatar = avatarView;
                        binding.actionButton = materialButton;
                        binding.subtitle = subtitleView;
                        binding.title = titleView;
                        return new DiscoverViewHolder(this, binding);
                    }
                } else {
                    missingId = viewId;
                }
            } else {
                missingId = viewId;
            }
        } else {
            missingId = 2131230810;
        }
        String message3 = "Missing required view with ID: ".concat(discoverView.getResources().getResourceName(missingId));
        throw new NullPointerException(message3);
    }
}
