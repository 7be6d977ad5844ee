/*
 * Reacts to values emitted into a thread screen's flows; the mode fixed at construction decides
 * what the emitted value is and what it updates. Mode 0 takes a pair of thread state and
 * conversation, refreshes header, banners and composer, and rebuilds the adapter's item list of
 * day headers, unread divider, system lines, messages and pending sends. Mode 1 syncs the
 * repository's conversation from a conversations list, mode 2 reflects a room value, and every
 * other mode subscribes or unsubscribes realtime updates from a Boolean. Each branch reads and
 * writes fields of the shared activity, so the activity's bindings, adapter and repository must be
 * set before values arrive.
 */
package chat;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.LinkCard;
import app.velvilin.lite.api.LinkedChat;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Peer;
import app.velvilin.lite.api.ReplyPreview;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.data.RealtimeSocket2;
import app.velvilin.lite.ui.AvatarView;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.thread.ThreadActivity;
import app.factory.ServiceLocator;
import app.network.ApiException;
import app.account.ThreadState;
import app.account.PendingMessage;
import app.account.Analytics;
import app.account.LinkInput;
import app.account.ConversationsState;
import app.account.RainEmoji;
import app.media.AppInitializer;
import app.jsonparse.DeferredAction;
import common.BadgeStyles;
import screens.EventTypes;
import viewutils.ViewUtils;
import domain.suffixes.RecentStickers;
import util.UiUtils;
import tasks.ActivityTaskContinuation;
import databinding.ActivityThreadBinding;
import binding.ThreadViewBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class ThreadUpdateHandler implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * Selects the branch of emit; every value other than 0, 1 and 2 takes the realtime
     * subscription branch, and the emitted value's type must match the mode or the casts fail.
     */
    public final int mode;
    public final ThreadActivity activity;

    public ThreadUpdateHandler(ThreadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Each branch runs to completion without suspending, so the continuation is never used, and
     * all branches return the same shared result object.
     */
    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0: {
                MessageKind imageKind = MessageKind.Image;
                MessageKind textKind = MessageKind.Text;
                MessageKind fullAppKind = MessageKind.NeedsFullApp;
                Pair pair = (Pair) obj;
                ThreadState threadState = (ThreadState) pair.getFirst();
                Conversation conversation = (Conversation) pair.getSecond();
                ThreadActivity threadActivity = this.activity;
                ThreadActivity.Companion threadActivityCompanion = ThreadActivity.Companion;
                String fallbackName = "";
                // Both lists are read once; messages may later be replaced by a list with the
                // thread root prepended, while pending stays as emitted.
                List messages = threadState.messages;
                List pending = threadState.pending;
                boolean loaded = threadState.loaded;
                ApiException error = threadState.error;
                Iterable messageIterable = (Iterable) messages;
                // Linear scan for the largest messageId; ties keep the earlier element because the
                // comparison is strict, and an empty list leaves newest null so no effect check
                // runs.
                Iterator iterator = messageIterable.iterator();
                Object newest;
                if (!iterator.hasNext()) {
                    newest = null;
                } else {
                    newest = iterator.next();
                    if (iterator.hasNext()) {
                        long maxId = ((Message) newest).messageId;
                        do {
                            Object candidate = iterator.next();
                            long candidateId = ((Message) candidate).messageId;
                            if (maxId < candidateId) {
                                maxId = candidateId;
                                newest = candidate;
                            }
                        } while (iterator.hasNext());
                    }
                }
                Message latest = (Message) newest;
                if (latest != null) {
                    long latestId = latest.messageId;
                    long lastSeen = threadActivity.lastTickMillis;
                    if (latestId > lastSeen) {
                        // A stored 0 means nothing was seen yet, so the first batch only records
                        // its newest id and opening a chat with history never starts the effect.
                        // Example: stored 0, newest 120 stores 120 silently; a later emission with
                        // newest 121 goes on to the emoji check.
                        boolean firstLoad = lastSeen == 0L;
                        threadActivity.lastTickMillis = latestId;
                        if (!firstLoad) {
                            ServiceLocator serviceLocator = ServiceLocator.instance;
                            Self self = (Self) ServiceLocator.getSession().userState.getValue();
                            // Only incoming regular messages made of a single trigger emoji start the effect
                            if ((self == null || latest.fromId != self.id) && latest.systemEvent == null) {
                                List triggers = RainEmoji.triggers;
                                ArrayList matches = RainEmoji.matchAll(latest.body);
                                String emoji;
                                // Exactly one match is required; a body matching two triggers, or
                                // none, leaves emoji null and no effect is shown. A null self
                                // counts the message as incoming.
                                if (matches != null) {
                                    emoji = (String) (matches.size() == 1 ? matches.get(0) : null);
                                } else {
                                    emoji = null;
                                }
                                if (emoji != null) {
                                    threadActivity.maybeShowRain(emoji);
                                }
                            }
                        }
                    }
                }
                // isLoading is set the first time a conversation arrives for a top-level chat and
                // is not cleared here, so the opened event is tracked at most once per activity,
                // and never for the self chat.
                if (!threadActivity.isLoading && conversation != null && threadActivity.threadRoot == null) {
                    threadActivity.isLoading = true;
                    if (!conversation.isSelf) {
                        if (conversation.isGroupOrChannel()) {
                            Analytics.trackSimpleEvent("group_opened");
                        } else {
                            Analytics.trackSimpleEvent("dm_opened");
                        }
                    }
                }
                // Reference comparison: the sender map is rebuilt only when the state carries a
                // new list instance, not on every emission that reuses the same list.
                if (threadActivity.recentItems != messages) {
                    threadActivity.recentItems = messages;
                    l4.h_2.e(messages, "messages");
                    // Senders whose embedded profile matches the message author, keyed by id
                    HashMap map = new HashMap<>();
                    for (Message item : (List<Message>) messages) {
                        Peer sender = item.sender;
                        if (sender == null) {
                            continue;
                        }
                        int senderPeerId = sender.id;
                        int senderId = item.fromId;
                        // Messages whose embedded sender id differs from fromId are skipped; when
                        // several messages from one author qualify, the later one in list order
                        // replaces the earlier entry.
                        if (senderPeerId == senderId) {
                            map.put(senderId, sender);
                        }
                    }
                    threadActivity.senders = map;
                }
                // The header is only set up for a top-level conversation; when threadRoot is set
                // this whole block is skipped.
                if (threadActivity.threadRoot == null && conversation != null) {
                    Peer peer = conversation.peer;
                    boolean isSelf = conversation.isSelf;
                    ActivityThreadBinding titleBinding = threadActivity.binding;
                    // A missing binding ends emit with an exception before this view is touched;
                    // the same check repeats before each later binding read.
                    if (titleBinding == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    HeaderBar headerBar = titleBinding.header;
                    String mutePrefix = conversation.notificationsMuted ? "🔕 " : "";
                    AppInitializer labels = threadActivity.labels;
                    if (labels == null) {
                        l4.h_2.i("labels");
                        throw null;
                    }
                    String conversationTitle = UiUtils.getConversationTitle(conversation, labels);
                    CharSequence title = conversationTitle;
                    // The badge label is only built for one-to-one chats with a known peer;
                    // groups, channels and the self chat keep the plain title, and the mute prefix
                    // is prepended in both cases.
                    if (!conversation.isGroupOrChannel() && !isSelf && peer != null) {
                        Regex badgePattern = BadgeStyles.hexColorPattern;
                        title = BadgeStyles.labelWithBadge(threadActivity, conversationTitle, peer.premiumLevel, peer.premiumBadgeColor, peer.premiumBadgeHidden);
                    }
                    headerBar.setTitle(TextUtils.concat(mutePrefix, title));
                    ActivityThreadBinding avatarBinding = threadActivity.binding;
                    if (avatarBinding == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    // The avatar is found by its tag, so it is created and attached to the header
                    // only once; later emissions reuse it and just rebind its data and online
                    // state.
                    View viewFindViewWithTag = avatarBinding.header.findViewWithTag("headerAvatar");
                    AvatarView avatarView = viewFindViewWithTag instanceof AvatarView ? (AvatarView) viewFindViewWithTag : null;
                    if (avatarView == null) {
                        avatarView = new AvatarView(threadActivity, null, 2, null);
                        avatarView.setTag("headerAvatar");
                        int dimensionPixelSize = avatarView.getResources().getDimensionPixelSize(2131099730);
                        avatarView.setLayoutParams(new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
                        ActivityThreadBinding avatarHostBinding = threadActivity.binding;
                        if (avatarHostBinding == null) {
                            l4.h_2.i("b");
                            throw null;
                        }
                        avatarHostBinding.header.setAvatar(avatarView);
                    }
                    AppInitializer avatarLabels = threadActivity.labels;
                    if (avatarLabels == null) {
                        l4.h_2.i("labels");
                        throw null;
                    }
                    avatarView.bindUser(UiUtils.createAvatarInfo(conversation, avatarLabels));
                    // The online dot needs a one-to-one chat with someone else whose status equals
                    // the online singleton; groups, channels and the self chat always show offline
                    // here.
                    avatarView.setOnline(!conversation.isGroupOrChannel() && !isSelf && PeerStatusHelper.statusOf(PeerStatus.Companion, peer).equals(OnlineStatus.INSTANCE));
                    ActivityThreadBinding subtitleBinding = threadActivity.binding;
                    if (subtitleBinding == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    HeaderBar subtitleBar = subtitleBinding.header;
                    String typing = threadActivity.describeTyping(conversation);
                    // Typing text, when describeTyping returns one, replaces the usual description
                    // as the subtitle.
                    subtitleBar.setSubtitle(typing == null ? threadActivity.describeConversation(conversation) : typing);
                    // A discussion link takes precedence over a channel link; with neither, the
                    // hint action is set to a null title, zero icon and no action, so a link from
                    // an earlier emission disappears.
                    LinkedChat linkedChat = conversation.discussion;
                    if (linkedChat == null) {
                        linkedChat = conversation.channel;
                    }
                    if (linkedChat != null) {
                        ActivityThreadBinding linkBinding = threadActivity.binding;
                        if (linkBinding == null) {
                            l4.h_2.i("b");
                            throw null;
                        }
                        // The icon resource depends on whether this conversation is itself a
                        // channel; the click action carries the linked chat and the activity.
                        linkBinding.header.setHintAction(linkedChat.title, conversation.isChannel() ? 2131165442 : 2131165411, new DeferredAction(linkedChat, 14, threadActivity));
                    } else {
                        ActivityThreadBinding linkBinding = threadActivity.binding;
                        if (linkBinding == null) {
                            l4.h_2.i("b");
                            throw null;
                        }
                        linkBinding.header.setHintAction(null, 0, null);
                    }
                }
                // Composer and pinned bar are refreshed on every emission, in thread views too and
                // even when conversation is null.
                threadActivity.updateComposerState(conversation);
                threadActivity.updatePinnedBar(threadState, conversation);
                if (conversation != null) {
                    // In a thread the comment count is the size of the emitted list, taken before
                    // the root post is prepended further down, so the root itself is not counted.
                    Number number = threadActivity.threadRoot != null ? Integer.valueOf(messages.size()) : null;
                    if (number != null) {
                        threadActivity.updateCommentCount(number.intValue());
                    }
                }
                ActivityThreadBinding noticeBinding = threadActivity.binding;
                if (noticeBinding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                // 0 and 8 are View.VISIBLE and View.GONE; the notice bar appears only for a
                // knocked top-level conversation.
                noticeBinding.noticeBar.setVisibility(conversation != null && conversation.knocked && threadActivity.threadRoot == null ? 0 : 8);
                // The request banner and the accept button's parent are toggled from this one
                // flag, so a message request shows both or neither, and outside top-level chats
                // neither appears.
                boolean showRequest = conversation != null && conversation.isRequest && threadActivity.threadRoot == null;
                ActivityThreadBinding bannerBinding = threadActivity.binding;
                if (bannerBinding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                bannerBinding.requestBanner.setVisibility(showRequest ? 0 : 8);
                ((android.view.View) bannerBinding.acceptButton.getParent()).setVisibility(showRequest ? 0 : 8);
                if (showRequest) {
                    ActivityThreadBinding bannerTextBinding = threadActivity.binding;
                    if (bannerTextBinding == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    TextView textView = bannerTextBinding.requestBanner;
                    String peerName;
                    Peer requestPeer;
                    if (conversation != null && (requestPeer = conversation.peer) != null) {
                        peerName = requestPeer.displayName();
                    } else {
                        peerName = null;
                    }
                    String name = peerName != null ? peerName : fallbackName;
                    textView.setText(ViewUtils.formatWithArgs(threadActivity, 2131756718, new Pair("name", name)));
                }
                // Newest pending message that failed to send
                ListIterator pendingIterator = pending.listIterator(pending.size());
                Object lastFailed;
                // Walks pending backwards from its end and stops at the first entry with a
                // failure; if none failed, lastFailed ends as null.
                do {
                    if (!pendingIterator.hasPrevious()) {
                        lastFailed = null;
                        break;
                    }
                    lastFailed = pendingIterator.previous();
                } while (((PendingMessage) lastFailed).failure == null);
                PendingMessage failedMessage = (PendingMessage) lastFailed;
                ApiException sendError = failedMessage != null ? failedMessage.failure : null;
                // Identity check against the last shown error keeps the text from being reset on
                // every emission while the same failure stays in pending; once no entry has failed
                // the stored reference is cleared, so that failure object would be shown again if
                // it came back.
                if (sendError != null && sendError != threadActivity.pendingError) {
                    threadActivity.pendingError = sendError;
                    ThreadViewBinding threadViewBinding = threadActivity.composerBinding;
                    if (threadViewBinding == null) {
                        l4.h_2.i("c");
                        throw null;
                    }
                    threadViewBinding.sendErrorText.setText(ViewUtils.errorMessage(threadActivity, sendError));
                    ThreadViewBinding threadViewBinding2 = threadActivity.composerBinding;
                    if (threadViewBinding2 == null) {
                        l4.h_2.i("c");
                        throw null;
                    }
                    threadViewBinding2.sendErrorText.setVisibility(0);
                } else if (sendError == null) {
                    threadActivity.pendingError = null;
                }
                // The welcome runs for top-level groups and channels only; isCollapsed stops a
                // second attempt within this activity, and the per-conversation preference flag
                // stops it in later ones.
                if (!threadActivity.isCollapsed && conversation != null && conversation.isGroupOrChannel() && threadActivity.threadRoot == null) {
                    Regex timestampPattern = RecentStickers.pattern;
                    Long createdAt = RecentStickers.parse(conversation.joinedAt);
                    // A joinedAt that cannot be parsed gives null and skips the welcome; the limit
                    // 604800000 ms is 7 × 24 × 3600 × 1000.
                    if (createdAt != null) {
                        long createdMillis = createdAt;
                        // Welcome is only offered for groups created within the last week
                        if (System.currentTimeMillis() - createdMillis <= 604800000L) {
                            SharedPreferences sharedPreferences = threadActivity.getSharedPreferences("welcome", 0);
                            // The key is g followed by the conversation id in the preferences file
                            // named welcome, and it is written true before the welcome task is
                            // handed to the lifecycle scope.
                            if (!sharedPreferences.getBoolean("g" + threadActivity.conversationId, false)) {
                                threadActivity.isCollapsed = true;
                                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                                editorEdit.putBoolean("g" + threadActivity.conversationId, true);
                                editorEdit.apply();
                                w4.v_2.m(LifecycleOwnerKt.getLifecycleScope(threadActivity), null, new ActivityTaskContinuation(threadActivity, conversation, null, 27), 3);
                            }
                        }
                    }
                }
                Message sharedPost = threadActivity.sharedPost;
                // In a thread, the root post is prepended unless it is already listed
                rootCheck: {
                    if (threadActivity.threadRoot != null && sharedPost != null) {
                        search: {
                            // Labelled breaks: finding the root's id in the list jumps out of
                            // rootCheck and leaves messages unchanged, while an empty list or a
                            // scan that runs out breaks only search and falls through to the
                            // prepend.
                            if (!(messageIterable instanceof Collection) || !((Collection) messageIterable).isEmpty()) {
                                Iterator rootIterator = messageIterable.iterator();
                                do {
                                    if (!rootIterator.hasNext()) {
                                        break search;
                                    }
                                } while (((Message) rootIterator.next()).messageId != sharedPost.messageId);
                                break rootCheck;
                            }
                        }
                        // The root goes first, so from here messages may differ from
                        // messageIterable, and the item build and reply lookup below use this new
                        // list.
                        messages = CollectionsKt.plus((Collection) CollectionsKt.listOf(Message.copy(sharedPost, null, null, null, null, false, -402653185, 3)), messageIterable);
                    }
                }
                Set mediaTypes = ChatUtils.mediaTypes;
                int selfId = threadActivity.selfId;
                Long firstUnreadId = threadState.firstUnreadId;
                // Sender names appear in threads and in groups, but not in channels or one-to-one
                // chats.
                boolean showSenderNames = threadActivity.threadRoot != null || (conversation != null && conversation.isGroupOrChannel() && !conversation.isChannel());
                ThreadActivityHandler alternateHandler = new ThreadActivityHandler(threadActivity, 8);
                TimeZone timeZone = TimeZone.getDefault();
                long now = System.currentTimeMillis();
                l4.h_2.e(messages, "messages");
                l4.h_2.e(timeZone, "tz");
                // Extra capacity leaves room for day headers and the unread divider added between
                // messages; it only sizes the list.
                ArrayList items = new ArrayList<>(messages.size() + 8);
                // With no firstUnreadId the divider counts as already placed, so none is inserted.
                boolean unreadPlaced = firstUnreadId == null;
                Iterable allMessages = (Iterable) messages;
                // Messages are walked in the order KeyComparator(4) gives; lastDay starts at
                // Long.MIN_VALUE so the first dated message always opens a day header.
                Iterator sorted = CollectionsKt.sortedWith(allMessages, new KeyComparator(4)).iterator();
                long lastDay = Long.MIN_VALUE;
                int fromUserId = -1;
                // Whether the previous item is a message that the next one may be grouped with
                boolean grouped = false;
                while (sorted.hasNext()) {
                    Message item = (Message) sorted.next();
                    Integer eventType = item.systemEvent;
                    int senderId = item.fromId;
                    String systemLine;
                    if (eventType != null) {
                        // System events are dropped when their type has no entry in
                        // EventTypes.eventTypes or the handler yields no line; a dropped event
                        // adds no header, leaves grouping as it was, and if it holds firstUnreadId
                        // the divider is never placed.
                        if ((String) ((Map) EventTypes.eventTypes).get(eventType) == null) {
                            continue;
                        }
                        systemLine = (String) alternateHandler.handleAction(item);
                        if (systemLine == null) {
                            continue;
                        }
                    } else {
                        systemLine = null;
                    }
                    Regex sentPattern = RecentStickers.pattern;
                    Long sentAt = RecentStickers.parse(item.createdAt);
                    // A message whose timestamp cannot be parsed gets no day header and keeps the
                    // current grouping; on a day change the header carries the day index and this
                    // message's time, and grouping restarts.
                    if (sentAt != null) {
                        long day = ChatUtils.dayIndex(sentAt, timeZone);
                        if (day != lastDay) {
                            long sentMillis = sentAt;
                            items.add(new DayItem(day, sentMillis));
                            lastDay = day;
                            grouped = false;
                        }
                    }
                    if (!unreadPlaced) {
                        long itemId = item.messageId;
                        // The divider goes right before the message whose id equals firstUnreadId
                        // and breaks grouping, so that message shows its sender name again.
                        if (firstUnreadId != null && itemId == firstUnreadId.longValue()) {
                            items.add(UnreadDivider.INSTANCE);
                            unreadPlaced = true;
                            grouped = false;
                        }
                    }
                    // A system line is its own item and ends any run, so the next message starts a
                    // new group.
                    if (systemLine != null) {
                        items.add(new SystemItem(item, systemLine));
                        grouped = false;
                        continue;
                    }
                    boolean mine = senderId == selfId;
                    String senderName;
                    // A name is shown at the start of each run from another user. Example in a
                    // group: A, A, B, a day change, then B gives names on the first A, on B, and
                    // again on the B after the header.
                    if (showSenderNames && !mine && !(grouped && fromUserId == senderId)) {
                        ThreadActivity.Companion senderCompanion = ThreadActivity.Companion;
                        senderName = threadActivity.senderName(senderId);
                    } else {
                        senderName = null;
                    }
                    String type = item.mediaType;
                    MessageKind messageKind;
                    // Kind is chosen in a fixed order: unsupported messages, then a set
                    // viewSeconds as OneLook whatever the media type, then no media type as text;
                    // poll and article fall back to NeedsFullApp without their data, other known
                    // types not named here become Sticker, and unknown types need the full app.
                    if (!item.unsupported) {
                        if (item.viewSeconds != null) {
                            messageKind = MessageKind.OneLook;
                        } else if (type == null) {
                            messageKind = textKind;
                        } else if (ChatUtils.mediaTypes.contains(type)) {
                            if (type.equals("poll")) {
                                messageKind = item.poll != null ? MessageKind.Poll : fullAppKind;
                            } else if (!type.equals("article")) {
                                messageKind = type.equals("image") ? imageKind
                                        : type.equals("video") ? MessageKind.Video
                                        : type.equals("gif") ? MessageKind.Gif : MessageKind.Sticker;
                            } else if (item.article != null) {
                                messageKind = MessageKind.Article;
                            } else {
                                messageKind = fullAppKind;
                            }
                        } else {
                            messageKind = fullAppKind;
                        }
                    } else {
                        messageKind = fullAppKind;
                    }
                    // The last argument is null for loaded messages; pending items below pass
                    // their PendingMessage there instead.
                    items.add(new MessageItem(item, mine, senderName, messageKind, null));
                    fromUserId = senderId;
                    grouped = true;
                }
                List pendingList = pending;
                if (!((Collection) pendingList).isEmpty()) {
                    // Pending sends always come after every loaded message, under today's header
                    // unless the last dated message was already today; with no dated messages
                    // lastDay is still Long.MIN_VALUE, so the header is added.
                    long today = ChatUtils.dayIndex(now, timeZone);
                    if (today != lastDay) {
                        items.add(new DayItem(today, now));
                    }
                    for (PendingMessage pendingMessage : (List<PendingMessage>) pendingList) {
                        Number replyToId = pendingMessage.replyToId;
                        String imagePath = pendingMessage.photoUri;
                        Message repliedTo;
                        if (replyToId != null) {
                            long replyId = replyToId.longValue();
                            // The replied message is found by exact id in the full list, including
                            // a prepended root; a reply to a message not in the list gets no
                            // preview.
                            Iterator candidates = allMessages.iterator();
                            Object match = null;
                            while (candidates.hasNext()) {
                                Object candidate = candidates.next();
                                if (((Message) candidate).messageId == replyId) {
                                    match = candidate;
                                    break;
                                }
                            }
                            repliedTo = (Message) match;
                        } else {
                            repliedTo = null;
                        }
                        long localId = pendingMessage.localId;
                        String text = pendingMessage.body;
                        String mediaType = imagePath != null ? "image" : null;
                        ReplyPreview replyPreview;
                        if (repliedTo != null) {
                            long repliedId = repliedTo.messageId;
                            int repliedSenderId = repliedTo.fromId;
                            String repliedText = repliedTo.body;
                            // A replied message without a body still gives a preview with its id,
                            // sender and media type, just a null snippet.
                            String snippet = repliedText != null ? t4.o_2.m1(repliedText, 80) : null;
                            String repliedType = repliedTo.mediaType;
                            replyPreview = new ReplyPreview(repliedSenderId, repliedId, snippet, repliedType);
                        } else {
                            replyPreview = null;
                        }
                        LinkInput linkInput = pendingMessage.link;
                        LinkCard card = linkInput != null ? linkInput.toLinkCard() : null;
                        // The placeholder message takes the local id as its id and selfId as
                        // sender, so it renders as the user's own; its media type is image only
                        // when a photo path is set.
                        Message outgoing = new Message(localId, 0, selfId, text, mediaType, card, replyPreview, null, -18874662, 3);
                        // A pending send with a link but no photo is shown as text, with the link
                        // card carried on the message.
                        MessageKind pendingKind = imagePath != null ? imageKind : textKind;
                        items.add(new MessageItem(outgoing, true, null, pendingKind, pendingMessage));
                    }
                }
                boolean atBottom = threadActivity.atBottom;
                // peersCache holds the list submitted last time; it is replaced before submitList,
                // so the previous size is captured first.
                boolean hadItems = !((List) threadActivity.peersCache).isEmpty();
                List previousItems = (List) threadActivity.peersCache;
                threadActivity.peersCache = items;
                androidx.recyclerview.widget.ListAdapter adapter = threadActivity.adapter;
                if (adapter == null) {
                    l4.h_2.i("adapter");
                    throw null;
                }
                // The callback gets whether the user was at the bottom, whether there were items
                // before, and whether the list grew from a non-empty one. Example: 10 before and
                // 12 now gives true; 0 before gives false however many arrive; 12 before and 10
                // now gives false.
                adapter.submitList(items, new ScrollToTargetTask(items, threadActivity, atBottom, hadItems, (items.size() <= previousItems.size() || previousItems.isEmpty()) ? false : true));
                ActivityThreadBinding progressBinding = threadActivity.binding;
                if (progressBinding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                // The spinner stays until the state reports loaded; the empty view and error view
                // split the loaded, itemless case by whether an error exists, so at most one of
                // them shows.
                progressBinding.progress.setVisibility(loaded ? 8 : 0);
                ActivityThreadBinding emptyBinding = threadActivity.binding;
                if (emptyBinding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                emptyBinding.emptyView.setVisibility((loaded && items.isEmpty() && error == null) ? 0 : 8);
                if (threadActivity.threadRoot != null) {
                    ActivityThreadBinding emptyTextBinding = threadActivity.binding;
                    if (emptyTextBinding == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    // Threads replace the empty text with their own string; top-level chats keep
                    // whatever text the view had.
                    emptyTextBinding.emptyView.setText(threadActivity.getString(2131755212));
                }
                ActivityThreadBinding errorBinding = threadActivity.binding;
                if (errorBinding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                errorBinding.errorView.setVisibility((loaded && items.isEmpty() && error != null) ? 0 : 8);
                ActivityThreadBinding errorBannerBinding = threadActivity.binding;
                if (errorBannerBinding == null) {
                    l4.h_2.i("b");
                    throw null;
                }
                // With items on screen an error shows as a banner above them rather than replacing
                // the list.
                errorBannerBinding.errorBanner.setVisibility((items.isEmpty() || error == null) ? 8 : 0);
                if (error != null) {
                    // The error code picks between a dedicated string for comments_off and the
                    // general error message; the banner then appends a separator and a second
                    // string.
                    String errorMessage = l4.h_2.a(error.code, "comments_off") ? threadActivity.getString(2131755215) : ViewUtils.errorMessage(threadActivity, error);
                    l4.h_2.b(errorMessage);
                    ActivityThreadBinding errorTextBinding = threadActivity.binding;
                    if (errorTextBinding == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    errorTextBinding.errorText.setText(errorMessage);
                    ActivityThreadBinding errorBannerTextBinding = threadActivity.binding;
                    if (errorBannerTextBinding == null) {
                        l4.h_2.i("b");
                        throw null;
                    }
                    errorBannerTextBinding.errorBanner.setText(errorMessage + " · " + threadActivity.getString(2131755240));
                }
                return X3.v_2.a;
            }
            // Finds this activity's conversation by id in the emitted list; if it is absent
            // nothing changes.
            case 1: {
                Iterable conversations = (Iterable) ((ConversationsState) obj).conversations;
                ThreadActivity threadActivity2 = this.activity;
                Iterator conversationIterator = conversations.iterator();
                Object found;
                do {
                    if (!conversationIterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = conversationIterator.next();
                } while (((Conversation) found).id != threadActivity2.conversationId);
                Conversation conversation2 = (Conversation) found;
                if (conversation2 != null) {
                    MessageRepository messageRepository = this.activity.repository;
                    if (messageRepository == null) {
                        l4.h_2.i("repo");
                        throw null;
                    }
                    ServiceLocator serviceLocator2 = ServiceLocator.instance;
                    // The store's sync stamp is read before the update and recorded on the
                    // repository right after the new value is published.
                    long syncStamp = ServiceLocator.getChatStore().syncStamp;
                    // Only a top-level repository for this same conversation is updated; a thread
                    // repository, with rootMessageId set, keeps its own conversation.
                    if (messageRepository.rootMessageId == null && conversation2.id == messageRepository.conversationId) {
                        Conversation current = (Conversation) messageRepository.conversationFlow.getValue();
                        kotlinx.coroutines.flow.MutableStateFlow conversationFlow = messageRepository.conversationFlow;
                        // Keep the linked chats already loaded for this conversation
                        if (current != null) {
                            // Loaded linked chats are kept only while the new data still has the
                            // same link id; otherwise the list's own link is used.
                            conversation2 = Conversation.copy$default(conversation2, null, null, null, null, null, null, 0, false, false, null, conversation2.discussionId != null && conversation2.discussionId.equals(current.discussionId) ? current.discussion : conversation2.discussion, conversation2.channelId != null && conversation2.channelId.equals(current.channelId) ? current.channel : conversation2.channel, null, null, -1, 124);
                        }
                        conversationFlow.setValue(conversation2);
                        messageRepository.lastSyncStamp = syncStamp;
                    }
                }
                return X3.v_2.a;
            }
            // The emitted value is a ThreadRoom or null; the repository must be set, and its
            // display conversation is what the composer refresh uses.
            case 2: {
                MessageRepository messageRepository2 = this.activity.repository;
                if (messageRepository2 == null) {
                    l4.h_2.i("repo");
                    throw null;
                }
                // The room bar shows the comment thread's room, once loaded.
                this.activity.binding.roomButton.setVisibility(obj != null ? 0 : 8);
                if (obj != null) this.activity.binding.roomButton.setText(((app.velvilin.lite.data.ThreadRoom) obj).title);
                this.activity.updateComposerState((Conversation) messageRepository2.displayConversation.getValue());
                return X3.v_2.a;
            }
            // Every other mode receives a Boolean: true subscribes realtime updates to this
            // conversation, false drops the subscription only if it is still for this
            // conversation.
            default:
                if ((Boolean) obj) {
                    ServiceLocator serviceLocator3 = ServiceLocator.instance;
                    RealtimeSocket2 database = ServiceLocator.getDatabase();
                    int conversationId = this.activity.conversationId;
                    // The check and the switch happen under the socket's lock together, so a
                    // repeated true for the id already stored does nothing, while a different or
                    // absent id unsubscribes, stores the new id, marks it unsubscribed and
                    // schedules a retry with zero delay.
                    synchronized (database.lock) {
                        Integer subscribedId = database.userId;
                        if (subscribedId == null || subscribedId.intValue() != conversationId) {
                            database.unsubscribe();
                            database.userId = conversationId;
                            database.subscribed = false;
                            database.scheduleRetry(0L);
                        }
                    }
                } else {
                    ServiceLocator serviceLocator4 = ServiceLocator.instance;
                    ServiceLocator.getDatabase().unsubscribeIfCurrent(this.activity.conversationId);
                }
                return X3.v_2.a;
        }
    }
}
