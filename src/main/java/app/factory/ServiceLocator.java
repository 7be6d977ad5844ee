package app.factory;

import app.account.AccountManager;
import app.account.AuthRepository;
import app.account.ChatAlerts;
import app.account.ChatDatabase;
import app.account.ChatEvent;
import app.account.Changed;
import app.account.ConversationApi;
import app.account.ConversationNotifier;
import app.account.ConversationStore;
import app.account.ConversationsState;
import app.account.EmojiSound;
import app.account.GifStore;
import app.account.MessageEvent;
import app.account.MessageOwner;
import app.account.PinnedMessage;
import app.account.ReadReceipt;
import app.account.RepositoryActionLambda;
import app.account.SessionManager;
import app.account.SortComparator;
import app.account.StatusRefresher;
import app.account.ThreadState;
import app.account.TypingIndicator;
import app.account.TypingTracker;

import app.sessions.ActionContinuation;
import app.sessions.CancelNotificationTask;
import app.sessions.NotificationState;

import app.velvilin.lite.LiteApp;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.ContentRepository;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.data.RealtimeSocket;

import app.network.ApiClient;

import common.EmojiUtils;

import chat.PeerStatusHelper;
import chat.ThreadActivityHandler;

import app.common.CoroutineException;

import app.media.ImageLoader;

import app.subscriptions.SubscriptionPair;

import O4.t_2;

import X3.k_2;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import w4.v_2;

import z4.x_2;

/**
 * Holds the app's shared services in static delegates. Each getter casts its delegate's value to a
 * fixed type, so a delegate built from the wrong factory fails with ClassCastException on first
 * access.
 */
public final class ServiceLocator {
    public static LiteApp app;
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final k_2 session$delegate;
    public static final k_2 settings$delegate;
    public static final k_2 gateway$delegate;
    public static final k_2 mediator$delegate;
    public static final k_2 worker$delegate;
    public static final k_2 scope$delegate;
    public static final k_2 reserve$delegate;
    public static final k_2 state$delegate;
    public static final k_2 presence$delegate;
    public static final k_2 chatStore$delegate;
    public static final k_2 socket$delegate;
    public static final k_2 repo$delegate;
    public static final k_2 notifier$delegate;
    public static final k_2 database$delegate;
    public static final k_2 cache$delegate;
    public static final k_2 executor$delegate;
    public static final k_2 bridge$delegate;
    public static final k_2 localStore$delegate;
    public static final k_2 showRegionsInStatusBar$delegate;
    public static final k_2 registry$delegate;
    public static final k_2 syncManager$delegate;

    static {
        // Factory indices do not follow field order (chatStore uses 12, socket 11, registry 1,
        // syncManager 3). Each index must keep matching the type its getter casts to.
        session$delegate = new k_2(new ServiceFactory(0));
        settings$delegate = new k_2(new ServiceFactory(2));
        gateway$delegate = new k_2(new ServiceFactory(4));
        mediator$delegate = new k_2(new ServiceFactory(5));
        worker$delegate = new k_2(new ServiceFactory(6));
        scope$delegate = new k_2(new ServiceFactory(7));
        reserve$delegate = new k_2(new ServiceFactory(8));
        state$delegate = new k_2(new ServiceFactory(9));
        presence$delegate = new k_2(new ServiceFactory(10));
        chatStore$delegate = new k_2(new ServiceFactory(12));
        socket$delegate = new k_2(new ServiceFactory(11));
        repo$delegate = new k_2(new ServiceFactory(21));
        notifier$delegate = new k_2(new ServiceFactory(28));
        database$delegate = new k_2(new ServiceFactory(29));
        cache$delegate = new k_2(new RepositoryFactory(0));
        executor$delegate = new k_2(new RepositoryFactory(1));
        bridge$delegate = new k_2(new RepositoryFactory(2));
        localStore$delegate = new k_2(new RepositoryFactory(3));
        showRegionsInStatusBar$delegate = new k_2(new RepositoryFactory(4));
        registry$delegate = new k_2(new ServiceFactory(1));
        syncManager$delegate = new k_2(new ServiceFactory(3));
    }

    public static ApiClient getWorker() {
        return (ApiClient) worker$delegate.getValue();
    }

    public static ChatDatabase getDatabase() {
        return (ChatDatabase) database$delegate.getValue();
    }

    public static Application getApp() {
        // app must be assigned before any caller asks for it; until then this throws
        // UninitializedPropertyAccessException.
        LiteApp liteApp = app;
        if (liteApp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("app");
            // Never reached, because the call above always throws; it only ends the branch for
            // Java.
            throw null;
        }
        return liteApp;
    }

    public static AuthRepository getState() {
        return (AuthRepository) state$delegate.getValue();
    }

    public static ConversationStore getChatStore() {
        return (ConversationStore) chatStore$delegate.getValue();
    }

    public static GifStore getGateway() {
        return (GifStore) gateway$delegate.getValue();
    }

    public static ConversationNotifier getNotifier() {
        return (ConversationNotifier) notifier$delegate.getValue();
    }

    public static t_2 getMediator() {
        return (t_2) mediator$delegate.getValue();
    }

    public static ImageLoader getSyncManager() {
        return (ImageLoader) syncManager$delegate.getValue();
    }

    public static ContentRepository getLocalStore() {
        return (ContentRepository) localStore$delegate.getValue();
    }

    public static ConversationApi getRepo() {
        return (ConversationApi) repo$delegate.getValue();
    }

    public static MessageOwner getSettings() {
        return (MessageOwner) settings$delegate.getValue();
    }

    public static AccountManager getCache() {
        return (AccountManager) cache$delegate.getValue();
    }

    public static RealtimeSocket getSocket() {
        return (RealtimeSocket) socket$delegate.getValue();
    }

    public static w4.t_2 getScope() {
        return (w4.t_2) scope$delegate.getValue();
    }

    public static SessionManager getSession() {
        return (SessionManager) session$delegate.getValue();
    }

    /**
     * Clears per-user state. userId is reset and the socket unsubscribed under socket.lock, so
     * code holding that lock never sees one change without the other.
     */
    public static void logout() {
        RealtimeSocket socket = getSocket();
        synchronized (socket.lock) {
            socket.userId = null;
            socket.unsubscribe();
        }
        // Jobs are cancelled outside the lock, before the token provider is dropped.
        socket.cancelJobs();

        socket.tokenProvider = null;

        socket.lastSentTimes.clear();
        ((StatusRefresher) presence$delegate.getValue()).clear();
        ConversationStore chatStore = getChatStore();
        // The board is replaced with an empty ConversationsState rather than left holding the old
        // account's conversations.
        chatStore.board.j(null, new ConversationsState());
        chatStore.activityTimestamps.clear();
        ChatAlerts.setEnabled(false);
        SubscriptionPair value = (SubscriptionPair) getSyncManager().themeIndex$delegate.getValue();
        // The theme subscription pair may be absent; both of its subscriptions are released only
        // when it exists.
        if (value != null) {
            value.subscription.unsubscribe();
            value.unsubscribe.unsubscribe();
        }
    }

    /**
     * True if the board lists this conversation as fullscreen, or if it is the active conversation
     * and its repository copy is fullscreen. Any missing piece along the second path yields false.
     */
    public static boolean isConversationVisible(int conversationId) {
        Iterable conversations = (Iterable) ((ConversationsState) getChatStore().board.g()).conversations;
        for (Object element : conversations) {
            Conversation next = (Conversation) element;
            if (next.id == conversationId && next.isFullscreen) {
                return true;
            }
        }

        Integer activeConversationId = NotificationState.activeConversationId;
        if (activeConversationId != null && activeConversationId.intValue() == conversationId) {
            MessageRepository messageRepository = NotificationState.repository;
            if (messageRepository != null) {
                x_2 conversationState = messageRepository.conversationStateCopy;
                if (conversationState != null) {
                    Conversation value = (Conversation) conversationState.g();
                    if (value != null && value.isFullscreen) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Routes one realtime event by its type. valueOf2 is the signed-in user's id, or null; with
     * null, no sender counts as the current user.
     */
    public static final void visitChat(ChatEvent event, boolean isForeground) {
        Self value = (Self) getSession().userState.g();
        Integer valueOf2 = value != null ? Integer.valueOf(value.id) : null;

        SpreadReference action2 = new SpreadReference(1, INSTANCE, ServiceLocator.class, "spread", "spread(Lkotlin/jvm/functions/Function0;)V", 0, 0, 0);
        EventAction action3 = new EventAction(3);
        EventAction action4 = new EventAction(4);

        boolean z = event instanceof MessageEvent;
        // Only MessageEvent and TypingIndicator carry a sender; other events leave num null and
        // skip peer tracking.
        Integer num = z ? Integer.valueOf(((MessageEvent) event).userId) : event instanceof TypingIndicator ? Integer.valueOf(((TypingIndicator) event).userId) : null;

        // Peer activity is recorded only for other users and only when isForeground is false.
        if (num != null && !num.equals(valueOf2) && !isForeground) {
            action4.invoke(num);
            MessageRepository messageRepository = NotificationState.repository;
            if (messageRepository != null) {
                int userId = num.intValue();

                x_2 flow = messageRepository.conversationState;
                Conversation value2 = (Conversation) flow.g();
                if (value2 != null) {
                    Conversation updated = PeerStatusHelper.refreshPeers(value2, userId, System.currentTimeMillis());
                    // The flow is written only when refreshPeers returns a different object, so an
                    // unchanged conversation causes no new emission.
                    if (updated != value2) {
                        flow.j(null, updated);
                    }
                }
            }
        }

        if (z) {
            MessageEvent messageEvent = (MessageEvent) event;
            int conversationId = messageEvent.conversationId;
            Integer activeConversationId = NotificationState.activeConversationId;
            boolean z2 = activeConversationId != null && activeConversationId.intValue() == conversationId;

            if (z2) {
                TypingTracker typingTracker = NotificationState.typingTracker;
                if (typingTracker != null) {
                    int i2 = messageEvent.userId;
                    synchronized (typingTracker) {
                        // A user who just sent a message stops counting as typing. Typers are
                        // republished only when an entry was actually removed.
                        if (typingTracker.expiryByUser.remove(Integer.valueOf(i2)) != null) {
                            typingTracker.publishTypers();
                        }
                    }
                }
            }

            Message message = messageEvent.message;
            int i3 = messageEvent.userId;
            boolean z4 = valueOf2 != null && i3 == valueOf2.intValue();
            MessageRepository messageRepository2 = z2 ? NotificationState.repository : null;

            // A null message means there is no payload to insert.
            if (message == null) {
                if (z4) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Long l = (Long) NotificationState.lastSpeakTimes.get(conversationId);
                    // The current user's own event is ignored within 10 000 ms of their last
                    // recorded speak time. Example: spoke at t, event at t+9 000 is ignored; event
                    // at t+10 001 goes on.
                    boolean z5 = l != null && currentTimeMillis - l.longValue() <= 10000L;
                    if (z5) {
                        return;
                    }
                }
                // A visible conversation has its notification cancelled via spread; otherwise the
                // list is refreshed and the notification cancelled directly.
                if (isConversationVisible(conversationId)) {
                    action2.invoke(new CancelNotificationTask(conversationId, 1));
                    return;
                }
                getChatStore().refresher.request();
                NotificationState.cancelNotification(conversationId);
                return;
            }
            if (messageRepository2 != null) {
                x_2 threadState = messageRepository2.messagesState;
                Object value3;
                ThreadState ts;
                ArrayList arrayList;
                // The loop repeats while f rejects the update, so the list is rebuilt from the
                // newest state on each retry.
                do {
                    value3 = threadState.g();
                    ts = (ThreadState) value3;
                    List existing = ts.messages;
                    // Replace any earlier copy of the message, then re-sort
                    arrayList = new ArrayList();
                    for (Object element : existing) {
                        if (((Message) element).messageId != message.messageId) {
                            arrayList.add(element);
                        }
                    }
                } while (!threadState.f(value3, ThreadState.copy(ts, Y3.i.w0(Y3.i.v0(arrayList, message), new SortComparator(4)), null, null, null, false, false, null, null, 1022)));
            }

            // Own messages and messages in the open conversation count as already seen by
            // applyMessage.
            boolean hasMessage = z4 || messageRepository2 != null;
            boolean added = getChatStore().applyMessage(conversationId, message, hasMessage);

            // If the store did not take the message, the list is refreshed. For other users'
            // messages a ChatLoadAction is also launched on the shared scope.
            if (!added) {
                getChatStore().refresher.request();
                if (!z4) {
                    v_2.m(getScope(), null, new ChatLoadAction(2, null, 1), 3);
                }
            }

            // Only other users' messages in the open conversation start the ActionContinuation.
            if (messageRepository2 != null && !z4) {
                action3.invoke(new ActionContinuation(messageRepository2, message, null, 0));
            }

            boolean shouldSync = true;
            // Rule for the open conversation: system events always sync. Own messages sync only if
            // scheduledCount is above 0, with null counted as 0. Other users' plain messages
            // return without syncing.
            if (messageRepository2 != null) {
                if (message.systemEvent == null) {
                    if (!z4) {
                        return;
                    } else {
                        Conversation value5 = (Conversation) messageRepository2.conversationStateCopy.g();
                        Integer scheduledCount = value5 != null ? value5.scheduledCount : null;
                        if ((scheduledCount != null ? scheduledCount.intValue() : 0) <= 0) {
                            shouldSync = false;
                        }
                    }
                }
                if (shouldSync) {
                    action3.invoke(new RepositoryActionLambda(messageRepository2, null, 2));
                    return;
                }
                return;
            }
            return;
        }

        // An edit updates the message only when its conversation is open. A null message cancels
        // the notification whether or not the conversation is open.
        if (event instanceof Changed) {
            Changed changed = (Changed) event;
            Message message2 = changed.message;
            Integer activeConversationId = NotificationState.activeConversationId;
            boolean z6 = activeConversationId != null && activeConversationId.intValue() == changed.conversationId;
            MessageRepository conversationId2 = z6 ? NotificationState.repository : null;

            if (message2 != null) {
                if (conversationId2 != null) {
                    conversationId2.updateMessage(message2);
                }
            } else {
                NotificationState.cancelNotification(changed.conversationId);
            }

            if (!isForeground) {
                EmojiSound emojiSound = changed.sound;
                boolean z7 = false;
                // The emoji sound plays only in the background, only when neither its sender nor
                // its author is the current user, and only for the active conversation.
                if (emojiSound != null && valueOf2 != null && emojiSound.sender != valueOf2.intValue() && emojiSound.author != valueOf2.intValue()) {
                    Integer activeConversationId1 = NotificationState.activeConversationId;
                    int conversationId3 = changed.conversationId;
                    if (activeConversationId1 != null && activeConversationId1.intValue() == conversationId3) {
                        MessageRepository conversationId4 = NotificationState.repository;
                        x_2 conversationState;
                        Conversation value6;
                        // A missing repository, state or conversation counts as not muted.
                        boolean muted = conversationId4 != null && (conversationState = conversationId4.conversationStateCopy) != null
                                && (value6 = (Conversation) conversationState.g()) != null && value6.notificationsMuted;
                        z7 = !muted;
                    }
                }
                if (z7) {
                    String emoji = changed.sound.emoji;
                    EmojiUtils.announceEmoji(getApp(), emoji);
                    int conversationId5 = changed.conversationId;
                    String emoji2 = changed.sound.emoji;

                    Integer activeConversationId2 = NotificationState.activeConversationId;
                    if (activeConversationId2 != null && activeConversationId2.intValue() == conversationId5) {
                        ThreadActivityHandler contactRepository = NotificationState.activityHandler;
                        if (contactRepository != null) {
                            contactRepository.handleAction(emoji2);
                        }
                    }
                }
            }
            return;
        }

        // Receipts are applied only to the active conversation with a known self user.
        if (event instanceof ReadReceipt) {
            Integer activeConversationId3 = NotificationState.activeConversationId;
            ReadReceipt readReceipt = (ReadReceipt) event;
            int conversationId6 = readReceipt.conversationId;

            if (activeConversationId3 != null && activeConversationId3.intValue() == conversationId6) {
                MessageRepository conversationId7 = NotificationState.repository;
                if (conversationId7 != null) {
                    long upTo = readReceipt.upTo;
                    Self self = (Self) conversationId7.selfProvider.get();
                    if (self != null) {
                        int selfId = self.id;
                        x_2 messagesState = conversationId7.messagesState;
                        Object expected;
                        ThreadState ts;
                        // Marks own unread messages up to the receipt's id as read
                        do {
                            expected = messagesState.g();
                            ts = (ThreadState) expected;
                            for (Object element : (Iterable) ts.messages) {
                                Message message = (Message) element;
                                // Only own unread messages with ids from 1 to upTo change. Example
                                // with upTo 5: own unread ids 3 and 5 become read, while 6 and 0
                                // stay unread.
                                if (message.senderId == selfId && 1L <= message.messageId && message.messageId <= upTo && !message.read) {
                                    Iterable messages = (Iterable) ts.messages;
                                    ArrayList list = new ArrayList(Y3.k_2.a0(messages, 10));
                                    for (Object other : messages) {
                                        Message message1 = (Message) other;
                                        if (message1.senderId == selfId && 1L <= message1.messageId && message1.messageId <= upTo && !message1.read) {
                                            message1 = Message.copy(message1, null, null, null, null, true, -1, 2);
                                        }
                                        list.add(message1);
                                    }
                                    // The copy is built once and the scan stops. If nothing
                                    // matches, the unchanged state is passed to f.
                                    ts = ThreadState.copy(ts, list, null, null, null, false, false, null, null, 1022);
                                    break;
                                }
                            }
                        } while (!messagesState.f(expected, ts));
                    }
                }
            }
            return;
        }

        if (event instanceof PinnedMessage) {
            Integer activeConversationId4 = NotificationState.activeConversationId;
            PinnedMessage pinnedMessage = (PinnedMessage) event;
            int conversationId8 = pinnedMessage.conversationId;
            MessageRepository conversationId9 = activeConversationId4 != null && activeConversationId4.intValue() == conversationId8 ? NotificationState.repository : null;

            if (conversationId9 != null) {
                // The repository action runs before the pinned message itself is updated.
                action3.invoke(new RepositoryActionLambda(conversationId9, null, 1));
            }

            Message message3 = pinnedMessage.message;
            if (message3 != null) {
                if (conversationId9 != null) {
                    conversationId9.updateMessage(message3);
                }
            } else {
                // A pin event without a message cancels that conversation's notification.
                NotificationState.cancelNotification(pinnedMessage.conversationId);
            }
            return;
        }

        if (event instanceof TypingIndicator) {
            TypingIndicator typingIndicator = (TypingIndicator) event;
            int i5 = typingIndicator.userId;
            boolean z8 = valueOf2 != null && i5 == valueOf2.intValue();

            // Typing is recorded only for other users, only in the background, and only in the
            // active conversation.
            if (!z8 && !isForeground) {
                Integer activeConversationId5 = NotificationState.activeConversationId;
                int i6 = typingIndicator.conversationId;
                if (activeConversationId5 != null && activeConversationId5.intValue() == i6) {
                    TypingTracker typingTracker2 = NotificationState.typingTracker;
                    if (typingTracker2 != null) {
                        typingTracker2.recordTyping(typingIndicator.userId);
                    }
                }
            }
        } else {
            // Any ChatEvent type not handled above throws, so a new event type needs its own
            // branch here.
            throw new CoroutineException(0);
        }
    }
}
