/*
 * Builds the app's shared services lazily and routes incoming realtime chat events to the
 * conversation list, the open thread and notifications. Each service sits behind a kotlin Lazy
 * made in the static block from ProviderFactory or FactoryDispatcher with a numeric selector, and
 * each getter reads that lazy and casts the value, so the first call builds the object and later
 * calls get the same instance. The static app field has to be set before getApp runs. logout
 * resets the socket, the file store, the chat store, analytics and the image memory cache.
 * visitChat branches on the event type and reads the NotificationState fields (active conversation
 * id, its repository, typing tracker) to decide whether the open thread is touched.
 */
package app.factory;

import app.account.AccountManager;
import app.account.AuthRepository;
import app.account.Analytics;
import app.account.ChatEvent;
import app.account.Changed;
import app.account.ConversationApi;
import app.account.ConversationApi3;
import app.account.ConversationStore;
import app.account.ConversationsState;
import app.account.EmojiSound;
import app.account.GifStore;
import app.account.LocalFileStore;
import app.account.MediaUploader;
import app.account.MessageEvent;
import app.account.MessageOwner;
import app.account.MessageService;
import app.account.PinnedMessage;
import app.account.ReadReceipt;
import app.account.RepositoryActionLambda;
import app.account.SessionManager;
import app.account.SortComparator;
import app.account.ThreadState;
import app.account.TypingIndicator;
import app.account.TypingTracker;
import app.account.UpdateChecker;

import app.sessions.ActionContinuation;
import app.sessions.CancelNotificationTask;
import app.sessions.NotificationState;
import app.sessions.PushRegistrar;

import app.velvilin.lite.LiteApp;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.data.ContentRepository;
import app.velvilin.lite.data.InvitationRepository;
import app.velvilin.lite.data.MessageRepository;
import app.velvilin.lite.data.RealtimeSocket2;

import app.media.VideoThumbnailer;

import app.network.ApiClient;

import common.EmojiUtils;

import chat.PeerStatusHelper;
import chat.ThreadActivityHandler;


import coil.ImageLoader;
import coil.memory.MemoryCache;


import okhttp3.OkHttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import w4.v_2;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class ServiceLocator {
    /**
     * Set from outside this class; while it is null, getApp throws an uninitialized-property
     * exception instead of returning null.
     */
    public static LiteApp app;
    public static final ServiceLocator INSTANCE = new ServiceLocator();
    /**
     * Second name for the same singleton; both fields refer to one object.
     */
    public static final ServiceLocator instance = INSTANCE;
    /**
     * Each delegate below is assigned once in the static block and builds its object only on its
     * first getValue call.
     */
    public static final Lazy session$delegate;
    public static final Lazy settings$delegate;
    public static final Lazy gateway$delegate;
    public static final Lazy mediator$delegate;
    public static final Lazy worker$delegate;
    public static final Lazy scope$delegate;
    public static final Lazy reserve$delegate;
    public static final Lazy state$delegate;
    public static final Lazy presence$delegate;
    public static final Lazy chatStore$delegate;
    public static final Lazy socket$delegate;
    public static final Lazy repo$delegate;
    public static final Lazy notifier$delegate;
    public static final Lazy database$delegate;
    public static final Lazy cache$delegate;
    public static final Lazy executor$delegate;
    public static final Lazy bridge$delegate;
    public static final Lazy localStore$delegate;
    public static final Lazy showRegionsInStatusBar$delegate;
    public static final Lazy registry$delegate;
    public static final Lazy syncManager$delegate;

    static {
        // The selector number decides what the factory builds, and the getter casts to a fixed
        // type, so changing a number here gives a ClassCastException on first access rather than
        // at class load. The order of assignment does not decide the order of construction,
        // because no lazy runs until it is read.
        session$delegate = LazyKt.lazy(new ProviderFactory(0));
        settings$delegate = LazyKt.lazy(new ProviderFactory(2));
        gateway$delegate = LazyKt.lazy(new ProviderFactory(4));
        mediator$delegate = LazyKt.lazy(new ProviderFactory(5));
        worker$delegate = LazyKt.lazy(new ProviderFactory(6));
        scope$delegate = LazyKt.lazy(new ProviderFactory(7));
        reserve$delegate = LazyKt.lazy(new ProviderFactory(8));
        state$delegate = LazyKt.lazy(new ProviderFactory(9));
        presence$delegate = LazyKt.lazy(new ProviderFactory(10));
        chatStore$delegate = LazyKt.lazy(new ProviderFactory(12));
        socket$delegate = LazyKt.lazy(new ProviderFactory(11));
        repo$delegate = LazyKt.lazy(new ProviderFactory(21));
        notifier$delegate = LazyKt.lazy(new ProviderFactory(28));
        database$delegate = LazyKt.lazy(new ProviderFactory(29));
        // FactoryDispatcher has its own selector range, separate from ProviderFactory's numbers.
        cache$delegate = LazyKt.lazy(new FactoryDispatcher(0));
        executor$delegate = LazyKt.lazy(new FactoryDispatcher(1));
        bridge$delegate = LazyKt.lazy(new FactoryDispatcher(2));
        localStore$delegate = LazyKt.lazy(new FactoryDispatcher(3));
        showRegionsInStatusBar$delegate = LazyKt.lazy(new FactoryDispatcher(4));
        // registry and syncManager are assigned last, but this is still before the static field
        // initializers below run, so the wrapper lazies that read registry$delegate find it set.
        registry$delegate = LazyKt.lazy(new ProviderFactory(1));
        syncManager$delegate = LazyKt.lazy(new ProviderFactory(3));
    }

    // The lazies Kotlin callers read through `.value`.
    public static final Lazy<UpdateChecker> logLazy = LazyKt.lazy(() -> (UpdateChecker) registry$delegate.getValue());
    /**
     * Each wrapper forwards to one delegate from the static block and casts the value, so
     * reserveLazy and reserve$delegate yield the same object. The wrapper's name need not match
     * the delegate it reads.
     */
    public static final Lazy<PushRegistrar> reserveLazy = LazyKt.lazy(() -> (PushRegistrar) reserve$delegate.getValue());
    public static final Lazy<VideoThumbnailer> auditLazy = LazyKt.lazy(() -> (VideoThumbnailer) showRegionsInStatusBar$delegate.getValue());
    public static final Lazy<MediaUploader> workflowLazy = LazyKt.lazy(() -> (MediaUploader) bridge$delegate.getValue());

    /** Completed once the stored session has been opened at start-up. */
    public static final CompletableDeferred<Unit> ready = CompletableDeferredKt.CompletableDeferred(null);

    /**
     * Same object as getApp, with the LiteApp returned under the Application type.
     */
    public static Application application() {
        return getApp();
    }

    /**
     * session and sessionManager both return the one instance from session$delegate.
     */
    public static SessionManager session() {
        return getSession();
    }

    public static SessionManager sessionManager() {
        return getSession();
    }

    /**
     * The API client is the object held by worker$delegate.
     */
    public static ApiClient apiClient() {
        return getWorker();
    }

    /**
     * The OkHttp client is the object held by mediator$delegate.
     */
    public static OkHttpClient httpClient() {
        return getMediator();
    }

    /**
     * The image loader comes from syncManager$delegate; logout clears this loader's memory cache.
     */
    public static ImageLoader imageLoader() {
        return getSyncManager();
    }

    public static ConversationStore getStore() {
        return getChatStore();
    }

    /** The contacts: the chat store, whose direct conversations they are. */
    public static ConversationStore contacts() {
        return getChatStore();
    }

    /**
     * Reads executor$delegate, which is filled by FactoryDispatcher(1).
     */
    public static InvitationRepository getInvitations() {
        return (InvitationRepository) executor$delegate.getValue();
    }

    /** Message actions: polls, readers, reactions, pins, edits. */
    public static MessageService getBridge() {
        // Reads database$delegate. getDatabase does not read that delegate; it returns the socket.
        return (MessageService) database$delegate.getValue();
    }

    /** Runs block on the main thread. */
    public static void spread(Function0 block) {
        // A new Handler on the main looper is made per call and the block is posted, so the method
        // returns at once and the block runs later on the main thread. Its result is discarded.
        new Handler(Looper.getMainLooper()).post(block::invoke);
    }

    public static ApiClient getWorker() {
        return (ApiClient) worker$delegate.getValue();
    }

    /** The realtime socket, under the name the screens use. */
    public static RealtimeSocket2 getDatabase() {
        // Returns the same socket object as getSocket.
        return getSocket();
    }

    public static Application getApp() {
        // The field is copied to a local once, so the null check and the return see the same
        // value.
        LiteApp liteApp = app;
        if (liteApp == null) {
            // This helper throws, so the call does not return; the throw null after it only marks
            // that the branch ends.
            Intrinsics.throwUninitializedPropertyAccessException("app");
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

    public static ConversationApi3 getNotifier() {
        return (ConversationApi3) notifier$delegate.getValue();
    }

    public static OkHttpClient getMediator() {
        return (OkHttpClient) mediator$delegate.getValue();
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

    public static RealtimeSocket2 getSocket() {
        return (RealtimeSocket2) socket$delegate.getValue();
    }

    public static kotlinx.coroutines.CoroutineScope getScope() {
        return (kotlinx.coroutines.CoroutineScope) scope$delegate.getValue();
    }

    public static SessionManager getSession() {
        return (SessionManager) session$delegate.getValue();
    }

    /**
     * Clears the signed-in user and the subscription while holding socket.lock, so any code that
     * takes the same lock sees both changes together. Job cancellation happens after the lock is
     * released.
     */
    public static void logout() {
        RealtimeSocket2 socket = getSocket();
        synchronized (socket.lock) {
            socket.userId = null;
            socket.unsubscribe();
        }
        socket.cancelJobs();

        // The token flag goes back to null, its unset state, and the per-key send times are
        // cleared below, so nothing carries over to the next session.
        socket.hasToken = null;

        socket.lastSentTimes.clear();
        ((LocalFileStore) presence$delegate.getValue()).deleteContents();
        ConversationStore chatStore = getChatStore();
        // Replacing the whole state with a fresh ConversationsState makes anyone collecting the
        // flow see an empty list.
        chatStore.state.setValue(new ConversationsState());
        chatStore.activityTimestamps.clear();
        Analytics.INSTANCE.setAnalyticsEnabled(false);
        // If the image loader was never built, this call builds it first.
        MemoryCache value = getSyncManager().getMemoryCache();
        // The image memory cache may be absent; it is cleared only when it exists.
        if (value != null) {
            value.clear();
        }
    }

    /**
     * A conversation counts as visible when it is in the chat store's list and is not a request.
     * Otherwise it counts only if it is the active conversation and that repository's conversation
     * copy shows it is not a request. Example: id 7 is listed but has isRequest true, so the scan
     * goes on; if 7 is active and the copy has isRequest false, the result is true.
     */
    public static boolean isConversationVisible(int conversationId) {
        Iterable conversations = (Iterable) ((ConversationsState) getChatStore().state.getValue()).conversations;
        for (Object element : conversations) {
            Conversation next = (Conversation) element;
            if (next.id == conversationId && !next.isRequest) {
                return true;
            }
        }

        // This fallback covers an open conversation that has no non-request entry in the list.
        Integer activeConversationId = NotificationState.activeConversationId;
        if (activeConversationId != null && activeConversationId.intValue() == conversationId) {
            MessageRepository messageRepository = NotificationState.repository;
            if (messageRepository != null) {
                MutableStateFlow conversationState = messageRepository.conversationStateCopy;
                if (conversationState != null) {
                    Conversation value = (Conversation) conversationState.getValue();
                    if (value != null && !value.isRequest) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Dispatches one realtime event. isForeground false enables the peer refresh, typing tracking
     * and emoji sound. The current user's id is null when no one is signed in, and then no event
     * counts as the user's own.
     */
    public static final void visitChat(ChatEvent event, boolean isForeground) {
        Self value = (Self) getSession().userState.getValue();
        Integer valueOf2 = value != null ? Integer.valueOf(value.id) : null;

        // A function reference to spread, so invoking action2 posts its argument to the main
        // thread.
        ThreadActionHandler action2 = new ThreadActionHandler(1, INSTANCE, ServiceLocator.class, "spread", "spread(Lkotlin/jvm/functions/Function0;)V", 0, 0, 0);
        ActionDispatcher action3 = new ActionDispatcher(3);
        ActionDispatcher action4 = new ActionDispatcher(4);

        boolean z = event instanceof MessageEvent;
        // Only MessageEvent and TypingIndicator carry a sender; for the other event types num is
        // null and the peer-refresh block is skipped.
        Integer num = z ? Integer.valueOf(((MessageEvent) event).userId) : event instanceof TypingIndicator ? Integer.valueOf(((TypingIndicator) event).userId) : null;

        // For another user's event with isForeground false, the sender's peer status is refreshed
        // in the conversation held by the registered repository. That conversation is not matched
        // against the event's id. setValue runs only when refreshPeers returns a different object,
        // so an unchanged conversation emits nothing.
        if (num != null && !num.equals(valueOf2) && !isForeground) {
            action4.invoke(num);
            MessageRepository messageRepository = NotificationState.repository;
            if (messageRepository != null) {
                int userId = num.intValue();

                MutableStateFlow flow = messageRepository.conversationState;
                Conversation value2 = (Conversation) flow.getValue();
                if (value2 != null) {
                    Conversation updated = PeerStatusHelper.refreshPeers(value2, userId, System.currentTimeMillis());
                    if (updated != value2) {
                        flow.setValue(updated);
                    }
                }
            }
        }

        if (z) {
            MessageEvent messageEvent = (MessageEvent) event;
            int conversationId = messageEvent.conversationId;
            Integer activeConversationId = NotificationState.activeConversationId;
            // Whether the event belongs to the conversation currently open, which decides every
            // open-thread update below.
            boolean z2 = activeConversationId != null && activeConversationId.intValue() == conversationId;

            if (z2) {
                // A new message from a user ends that user's typing entry. Removal and publishing
                // happen under the tracker's lock, and typers are republished only if an entry was
                // really removed.
                TypingTracker typingTracker = NotificationState.typingTracker;
                if (typingTracker != null) {
                    int i2 = messageEvent.userId;
                    synchronized (typingTracker) {
                        if (typingTracker.expiryByUser.remove(Integer.valueOf(i2)) != null) {
                            typingTracker.publishTypers();
                        }
                    }
                }
            }

            Message message = messageEvent.message;
            int i3 = messageEvent.userId;
            boolean z4 = valueOf2 != null && i3 == valueOf2.intValue();
            // The open thread's repository, or null when the event is for some other conversation.
            MessageRepository messageRepository2 = z2 ? NotificationState.repository : null;

            // When there is no message: an own event within 10000 ms of the last speak time is
            // ignored. For example, last speak at 1000 and now 9000 differ by 8000, so it returns.
            // Otherwise a visible conversation gets a cancel task posted to the main thread, and a
            // hidden one triggers a list refresh and a direct notification cancel.
            if (message == null) {
                if (z4) {
                    long currentTimeMillis = System.currentTimeMillis();
                    Long l = (Long) NotificationState.lastSpeakTimes.get(conversationId);
                    boolean z5 = l != null && currentTimeMillis - l.longValue() <= 10000L;
                    if (z5) {
                        return;
                    }
                }
                if (isConversationVisible(conversationId)) {
                    action2.invoke(new CancelNotificationTask(conversationId, 1));
                    return;
                }
                getChatStore().refresher.request();
                NotificationState.cancelNotification(conversationId);
                return;
            }
            if (messageRepository2 != null) {
                MutableStateFlow threadState = messageRepository2.messagesState;
                Object value3;
                ThreadState ts;
                ArrayList arrayList;
                // Compare-and-set loop: it reads the thread, drops any message with the same id,
                // appends the new one, sorts with SortComparator(4) and retries if another writer
                // changed the state meanwhile, so no update is lost. Example: ids [3, 5] plus an
                // edited 5 give [3] plus the new 5, then sorted.
                do {
                    value3 = threadState.getValue();
                    ts = (ThreadState) value3;
                    List existing = ts.messages;
                    // Replace any earlier copy of the message, then re-sort
                    arrayList = new ArrayList();
                    for (Object element : existing) {
                        if (((Message) element).messageId != message.messageId) {
                            arrayList.add(element);
                        }
                    }
                } while (!threadState.compareAndSet(value3, ThreadState.copy(ts, CollectionsKt.sortedWith(CollectionsKt.plus(arrayList, message), new SortComparator(4)), null, null, null, false, false, null, null, 1022)));
            }

            // Passed to applyMessage as true when the message is the user's own or its thread is
            // open.
            boolean hasMessage = z4 || messageRepository2 != null;
            boolean added = getChatStore().applyMessage(conversationId, message, hasMessage);

            // If the chat store could not apply the message, the list is refreshed. For another
            // user's message, a ChatLoadAction is also handed over along with the shared scope.
            if (!added) {
                getChatStore().refresher.request();
                if (!z4) {
                    v_2.m(getScope(), null, new ChatLoadAction(2, null, 1), 3);
                }
            }

            // Another user's message arriving in the open thread is passed on to action3 as an
            // ActionContinuation.
            if (messageRepository2 != null && !z4) {
                action3.invoke(new ActionContinuation(messageRepository2, message, null, 0));
            }

            // Sync runs only for an open thread. A system event always syncs. Another user's plain
            // message returns without syncing. The user's own plain message syncs only if
            // scheduledCount is above 0, with null treated as 0; for example, 2 syncs while 0 does
            // not.
            boolean shouldSync = true;
            if (messageRepository2 != null) {
                if (message.systemEvent == null) {
                    if (!z4) {
                        return;
                    } else {
                        Conversation value5 = (Conversation) messageRepository2.conversationStateCopy.getValue();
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

        if (event instanceof Changed) {
            Changed changed = (Changed) event;
            Message message2 = changed.message;
            Integer activeConversationId = NotificationState.activeConversationId;
            boolean z6 = activeConversationId != null && activeConversationId.intValue() == changed.conversationId;
            MessageRepository conversationId2 = z6 ? NotificationState.repository : null;

            // A changed message replaces its copy in the open thread. A change with no message
            // cancels that conversation's notification.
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
                // The emoji sound plays only when isForeground is false, someone is signed in, the
                // sender and author are both other users, the conversation is open, and its copy
                // is not muted. A missing repository or copy counts as not muted.
                if (emojiSound != null && valueOf2 != null && emojiSound.sender != valueOf2.intValue() && emojiSound.author != valueOf2.intValue()) {
                    Integer activeConversationId1 = NotificationState.activeConversationId;
                    int conversationId3 = changed.conversationId;
                    if (activeConversationId1 != null && activeConversationId1.intValue() == conversationId3) {
                        MessageRepository conversationId4 = NotificationState.repository;
                        MutableStateFlow conversationState;
                        Conversation value6;
                        boolean muted = conversationId4 != null && (conversationState = conversationId4.conversationStateCopy) != null
                                && (value6 = (Conversation) conversationState.getValue()) != null && value6.notificationsMuted;
                        z7 = !muted;
                    }
                }
                if (z7) {
                    String emoji = changed.sound.emoji;
                    EmojiUtils.announceEmoji(getApp(), emoji);
                    int conversationId5 = changed.conversationId;
                    String emoji2 = changed.sound.emoji;

                    Integer activeConversationId2 = NotificationState.activeConversationId;
                    // The emoji is passed to the thread handler only if the same conversation is
                    // still active when this line runs.
                    if (activeConversationId2 != null && activeConversationId2.intValue() == conversationId5) {
                        ThreadActivityHandler contactRepository = NotificationState.contactRepository;
                        if (contactRepository != null) {
                            contactRepository.invoke(emoji2);
                        }
                    }
                }
            }
            return;
        }

        if (event instanceof ReadReceipt) {
            Integer activeConversationId3 = NotificationState.activeConversationId;
            ReadReceipt readReceipt = (ReadReceipt) event;
            int conversationId6 = readReceipt.conversationId;

            // Read receipts only affect the open thread, and only when a user is signed in.
            if (activeConversationId3 != null && activeConversationId3.intValue() == conversationId6) {
                MessageRepository conversationId7 = NotificationState.repository;
                if (conversationId7 != null) {
                    long upTo = readReceipt.upTo;
                    Self self = (Self) getSession().userState.getValue();
                    if (self != null) {
                        int selfId = self.id;
                        MutableStateFlow messagesState = conversationId7.messagesState;
                        Object expected;
                        ThreadState ts;
                        // Marks own unread messages up to the receipt's id as read
                        do {
                            expected = messagesState.getValue();
                            ts = (ThreadState) expected;
                            for (Object element : (Iterable) ts.messages) {
                                Message message = (Message) element;
                                if (message.fromId == selfId && 1L <= message.messageId && message.messageId <= upTo && !message.read) {
                                    Iterable messages = (Iterable) ts.messages;
                                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(messages, 10));
                                    for (Object other : messages) {
                                        Message message1 = (Message) other;
                                        if (message1.fromId == selfId && 1L <= message1.messageId && message1.messageId <= upTo && !message1.read) {
                                            message1 = Message.copy(message1, null, null, null, null, true, -1, 2);
                                        }
                                        list.add(message1);
                                    }
                                    ts = ThreadState.copy(ts, list, null, null, null, false, false, null, null, 1022);
                                    break;
                                }
                            }
                        } while (!messagesState.compareAndSet(expected, ts));
                    }
                }
            }
            return;
        }

        if (event instanceof PinnedMessage) {
            Integer activeConversationId4 = NotificationState.activeConversationId;
            PinnedMessage pinnedMessage = (PinnedMessage) event;
            int conversationId8 = pinnedMessage.conversationId;
            // The repository is used only when the pin event's conversation is the open one.
            MessageRepository conversationId9 = activeConversationId4 != null && activeConversationId4.intValue() == conversationId8 ? NotificationState.repository : null;

            if (conversationId9 != null) {
                // For the open thread, RepositoryActionLambda with variant 1 is handed to action3
                // before the message itself is updated.
                action3.invoke(new RepositoryActionLambda(conversationId9, null, 1));
            }

            Message message3 = pinnedMessage.message;
            // A pinned message updates the open thread's copy; an event with no message cancels
            // the conversation's notification.
            if (message3 != null) {
                if (conversationId9 != null) {
                    conversationId9.updateMessage(message3);
                }
            } else {
                NotificationState.cancelNotification(pinnedMessage.conversationId);
            }
            return;
        }

        if (event instanceof TypingIndicator) {
            TypingIndicator typingIndicator = (TypingIndicator) event;
            int i5 = typingIndicator.userId;
            boolean z8 = valueOf2 != null && i5 == valueOf2.intValue();

            // Another user's typing is recorded only when isForeground is false and that
            // conversation is open with a tracker registered.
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
            // Any ChatEvent type not handled above ends here and throws
            // NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }
}
