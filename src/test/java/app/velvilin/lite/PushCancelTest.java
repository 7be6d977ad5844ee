/*
 * Checks that a conversation's notification goes away when its thread opens, and that no new one
 * appears for it while the thread stays open. Users and the conversation are made on the test
 * server and bob's messages are posted there. Each push is handed straight to the messaging
 * service, as the system would deliver it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import app.velvilin.lite.push.LiteMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening a conversation cancels its notification, and pushes for it show none while it is on screen. */
@RunWith(RobolectricTestRunner.class)
public class PushCancelTest extends AppTest {
    @Test
    public void visibleConversationHasNoNotification() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The message id the server returns for bob's post goes into the push, so the push names a
        // real message.
        push(chat, ChatListRows.call(bob, "POST", "messages", "{\"conversationId\":" + chat + ",\"body\":\"are you there?\"}"));
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        ThreadContent.openThread(chat);
        waitFor(() -> shadowOf(manager).getAllNotifications().isEmpty());
        push(chat, ChatListRows.call(bob, "POST", "messages", "{\"conversationId\":" + chat + ",\"body\":\"hello?\"}"));
        // The condition holds at once, because the test cannot wait for a notification that must
        // never come; it runs one waitFor pass and then asserts that none was posted.
        waitFor(() -> true);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /** Hands the messaging service a message push as the system does. */
    static void push(int chat, int message) {
        RemoteMessage push = new RemoteMessage.Builder("app@push.example")
                .addData("conversationId", Integer.toString(chat)).addData("messageId", Integer.toString(message))
                .addData("type", "message").addData("sender", "bob").build();
        Robolectric.buildService(LiteMessagingService.class).create().get().onMessageReceived(push);
    }
}
