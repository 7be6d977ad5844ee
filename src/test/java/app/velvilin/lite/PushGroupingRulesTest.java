/*
 * Checks how notifications are keyed. Pushes of one conversation share the tag conv- plus its id,
 * with id 0, so a newer push replaces the older one. A push without a conversation uses the tag
 * push on the other channel. Opening one thread must then cancel only that thread's notification.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import app.velvilin.lite.push.LiteMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push grouping rules: one notification per conversation, the newest push replacing the older; pushes without one apart; opening a conversation cancels its own only. */
@RunWith(RobolectricTestRunner.class)
public class PushGroupingRulesTest extends AppTest {
    @Test
    public void groupedByConversation() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12"), carol = server.createUser("carol", "carol@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int withBob = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        int withCarol = ChatListRows.call(carol, "POST", "conversations", "{\"peerId\":" + alice + "}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        push(withBob, "bob", "first");
        push(withBob, "bob", "second");
        push(withCarol, "carol", "hey");
        push(null, "dave", "dave invited you");
        // Four pushes give three notifications, because bob's second push replaces his first under
        // the same tag and id.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 3);
        Notification bobs = shadowOf(manager).getNotification("conv-" + withBob, 0);
        // The shown text is the second push's body, so the replacement kept the newest push.
        assertEquals("second", bobs.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("messages", shadowOf(manager).getNotification("conv-" + withCarol, 0).getChannelId());
        assertEquals("other", shadowOf(manager).getNotification("push", 0).getChannelId());

        ThreadContent.openThread(withBob);
        waitFor(() -> shadowOf(manager).getNotification("conv-" + withBob, 0) == null);
        // Carol's notification and the invite survive opening bob's thread, so the cancel goes by
        // tag and does not clear them all.
        assertNotNull(shadowOf(manager).getNotification("conv-" + withCarol, 0));
        assertNotNull(shadowOf(manager).getNotification("push", 0));
    }

    /** Hands the messaging service a push as the system does: a message push of the conversation, or an invite without one. */
    static void push(Integer chat, String sender, String text) {
        // The gcm.n.e flag together with gcm.n.title and gcm.n.body is how Firebase Messaging data
        // marks a notification payload, so each push here carries the sender as its title and the
        // text as its body.
        RemoteMessage.Builder push = new RemoteMessage.Builder("app@push.example").addData("sender", sender)
                .addData("gcm.n.e", "1").addData("gcm.n.title", sender).addData("gcm.n.body", text);
        // Only a message push gets a conversationId; the invite has none, and the test expects it
        // under the shared push tag.
        if (chat != null) push.addData("conversationId", Integer.toString(chat)).addData("type", "message");
        else push.addData("type", "invite");
        Robolectric.buildService(LiteMessagingService.class).create().get().onMessageReceived(push.build());
    }
}
