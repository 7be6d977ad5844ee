package ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.account.MessageEvent;
import app.sessions.PushPayload;
import app.velvilin.lite.push.LiteMessagingService;
import chat.ThreadIntents;
import java.io.UnsupportedEncodingException;
import notifications.NotificationChannels;

/** Shows a push as a system notification. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /**
     * A push about a conversation goes to the messages channel, tagged "conv-" + its id so opening
     * the conversation cancels it, and opens the conversation; any other push opens the app with its type (an invite opens the
     * requests). A data-only push shows the text of the message its event carries.
     */
    public static void showPushNotification(Context context, PushPayload payload) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) {
            return;
        }
        Integer conversationId = payload.conversationId;
        String tag = conversationId != null ? "conv-" + conversationId : "push";
        Intent open = conversationId != null
                ? ThreadIntents.newConversationIntent(context, conversationId)
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null && conversationId == null) {
            open.putExtra("type", payload.type);
        }
        PendingIntent contentIntent = open == null ? null : PendingIntent.getActivity(context, tag.hashCode(), open,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        String title = payload.title != null ? payload.title : payload.sender;
        String body = payload.body != null ? payload.body : messageText(payload.ev);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                conversationId != null ? NotificationChannels.MESSAGES : NotificationChannels.OTHER)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setAutoCancel(true)
                .setSilent(payload.silent)
                .setContentIntent(contentIntent);
        try {
            manager.notify(tag, 0, builder.build());
        } catch (SecurityException ignored) {
            // Without the notification permission nothing is shown.
        }
    }

    /** The text of the message event in a push's ev, or null. */
    private static String messageText(String ev) {
        try {
            MessageEvent event = ev == null || ev.isEmpty() ? null : LiteMessagingService.decodeMessageEvent(ev);
            return event != null ? event.message.body : null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
