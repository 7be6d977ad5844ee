/*
 * Checks rescheduling from the thread. A scheduled message makes the composer's scheduled button
 * appear, and clicking it lists the waiting messages. Picking one opens its actions, the positive
 * action asks for a time, and the typed time is sent to the server, where the test reads it back.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The scheduled indicator lists the messages waiting to be sent; one picked gets a new send time. */
@RunWith(RobolectricTestRunner.class)
public class RescheduleTest extends AppTest {
    @Test
    public void scheduledListReschedules() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        // The send time lies far ahead, so the message stays scheduled for the whole test.
        server.call(alice, "POST", "messages", "{\"conversationId\":" + chat + ",\"body\":\"wake up\",\"sendAt\":\"2099-01-01T07:00:00Z\"}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        waitFor(() -> thread.composerBinding.scheduledButton.getVisibility() == android.view.View.VISIBLE);

        thread.composerBinding.scheduledButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Waits until the newest dialog shows the picked message's text, which is the sign that
        // its actions dialog has opened.
        waitFor(() -> ThreadContent.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.TextView.class).stream().anyMatch(v -> "wake up".contentEquals(v.getText())));
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        actions.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ThreadContent.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).isEmpty());
        // This dialog is the platform AlertDialog, not the androidx one cast above.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ThreadContent.all(ask.getWindow().getDecorView(), EditText.class).get(0).setText("2099-01-02T08:30:00Z");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The new time is matched by prefix up to the minutes, so the way the server writes the
        // seconds doesn't matter.
        waitFor(() -> ThreadContent.get(alice, "messages/scheduled").get(0).path("sendAt").asText().startsWith("2099-01-02T08:30"));
    }
}
