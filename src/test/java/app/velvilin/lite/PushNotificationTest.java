/*
 * Checks two things the messaging service does with a push. A data-only message push whose
 * compressed event holds the message shows one notification, titled with the sender and showing
 * that message's text. An invite push's notification, when tapped, leads the main screen on to the
 * requests screen. The message push has no body field, so the text can only come from the event.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.velvilin.lite.push.LiteMessagingService;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.main.RequestsActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.messaging.RemoteMessage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A data-only message push, handed to the messaging service as the system does, shows a notification for its
 * conversation with the sender and the text of the message its event carries; an invite push's notification opens the
 * requests.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends AppTest {
    @Test
    public void messagePushShowsANotification() throws Exception {
        Signed.in("alice");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":1}");
        // The server's JSON for the sent message is kept whole: it becomes the event's message
        // field, and its id becomes the push's messageId.
        String sent = server.call(bob, "POST", "messages", "{\"conversationId\":" + chat + ",\"body\":\"are you there?\"}");
        String event = "{\"type\":\"message\",\"conversationId\":" + chat + ",\"userId\":" + bob + ",\"message\":" + sent + "}";
        RemoteMessage push = new RemoteMessage.Builder("app@push.example")
                .addData("conversationId", Integer.toString(chat)).addData("messageId", new ObjectMapper().readTree(sent).path("id").asText())
                .addData("type", "message").addData("sender", "bob").addData("ev", deflated(event)).build();
        Robolectric.buildService(LiteMessagingService.class).create().get().onMessageReceived(push);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected here: the message push alone, since the invite has
        // not been sent yet.
        assertEquals(1, shown.size());
        Notification message = shadowOf(manager).getNotification("conv-" + chat, 0);
        assertEquals("bob", message.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("are you there?", String.valueOf(message.extras.getCharSequence(Notification.EXTRA_TEXT)));

        RemoteMessage invite = new RemoteMessage.Builder("app@push.example").addData("type", "invite").addData("sender", "bob").build();
        Robolectric.buildService(LiteMessagingService.class).create().get().onMessageReceived(invite);
        waitFor(() -> shadowOf(manager).getNotification("push", 0) != null);
        // The notification's content intent is read back as the intent it would start, so the tap
        // can be replayed.
        Intent tapped = shadowOf(shadowOf(manager).getNotification("push", 0).contentIntent).getSavedIntent();
        // Cleared so that the started activity checked below is the one the main screen starts for
        // this intent, not one left over from setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class, tapped).setup();
        assertEquals(RequestsActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    /** The event as a push carries it: raw-deflated, in base64 without padding. */
    private static String deflated(String event) throws Exception {
        // Raw deflate (nowrap set to true) writes no zlib header or checksum, so the reading side
        // must inflate raw as well. The event here is compressed this way and then base64 encoded
        // without trailing equals signs.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out, new Deflater(Deflater.DEFAULT_COMPRESSION, true))) {
            z.write(event.getBytes(StandardCharsets.UTF_8));
        }
        // The try block has already closed the deflater stream, which finishes the compressed
        // output; reading the bytes inside the block would lose the tail.
        return Base64.getEncoder().withoutPadding().encodeToString(out.toByteArray());
    }
}
