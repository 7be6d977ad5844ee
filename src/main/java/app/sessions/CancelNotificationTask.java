/*
 * Deferred action that, when invoked, wakes the notification waker only if the stored conversation
 * is the active one, through NotificationState.cancelNotification.
 */
package app.sessions;

import X3.v_2;

import app.velvilin.lite.push.LiteMessagingService;
import kotlin.jvm.functions.Function0;

public final class CancelNotificationTask implements Function0 {
    public final int kind;
    public final int conversationId;

    /**
     * Arguments come as (conversationId, kind), the reverse of the field order. Both kinds end in
     * the same cancelNotification call and return v_2.a.
     */
    public CancelNotificationTask(int conversationId, int kind) {
        this.kind = kind;
        this.conversationId = conversationId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int serviceValue = LiteMessagingService.DEFAULT_VALUE;
                Integer activeId = NotificationState.activeConversationId;
                NotificationState.cancelNotification(this.conversationId);
                return v_2.a;
            default:
                Integer currentId = NotificationState.activeConversationId;
                NotificationState.cancelNotification(this.conversationId);
                return v_2.a;
        }
    }
}
