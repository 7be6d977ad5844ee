/*
 * Process-wide mutable state kept in static volatile fields: the active conversation id, a waker
 * and several repositories, plus last-send times per conversation.
 */
package app.sessions;

import app.velvilin.lite.data.MessageRepository;

import app.account.ChannelCollector;
import app.account.TypingTracker;

import chat.ThreadActivityHandler;

import java.util.concurrent.ConcurrentHashMap;

public final class NotificationState {
    public static volatile Integer activeConversationId = null;
    public static volatile ChannelCollector notifier = null;
    public static volatile TypingTracker typingTracker = null;
    public static volatile MessageRepository repository = null;
    public static volatile ThreadActivityHandler contactRepository = null;
    /** When the user last sent a message, per conversation id. */
    public static final ConcurrentHashMap<Integer, Long> lastSpeakTimes = new ConcurrentHashMap<>();

    public static void cancelNotification(int conversationId) {
        // Each volatile field is read once into a local, so a thread clearing it between the check
        // and the use cannot cause a NullPointerException. With active id 7, cancelNotification(7)
        // wakes the notifier, while 3 or a null active id does nothing.
        Integer num = activeConversationId;
        if (num != null && num.intValue() == conversationId) {
            ChannelCollector notificationWaker = notifier;
            if (notificationWaker != null) {
                notificationWaker.wake();
            }
        }
    }
}
