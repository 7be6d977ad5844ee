package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import app.velvilin.lite.push.LiteMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J188: a message push, handed to the messaging service as the system does, shows a notification for its conversation. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends AppTest {
    @Test
    public void messagePushShowsANotification() throws Exception {
        Signed.in("alice");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":1}");
        int message = ChatListRows.call(bob, "POST", "messages", "{\"conversationId\":" + chat + ",\"body\":\"are you there?\"}");
        RemoteMessage push = new RemoteMessage.Builder("app@push.example")
                .addData("conversationId", Integer.toString(chat)).addData("messageId", Integer.toString(message))
                .addData("type", "message").addData("sender", "bob").build();
        Robolectric.buildService(LiteMessagingService.class).create().get().onMessageReceived(push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
    }
}
