/*
 * Opens the poll form from the attach menu and fills it by field position: 0 is the question, 1
 * and 2 are the options. Confirming with one option, and then with two equal options, leaves the
 * form open. ' Salad ' as the second option, with the first checkbox checked, is then accepted.
 * The test reads the server's last message as a poll and checks its question, option text and
 * maxChoices.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The attach menu's poll form sends a poll with its question, options and rules; the poll shows in the thread. */
@RunWith(RobolectricTestRunner.class)
public class PollCreateTest extends AppTest {
    @Test
    public void pollFormSendsPoll() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);

        thread.composerBinding.attachButton.performClick();
        ThreadContent.clickText(ThreadContent.dialogRoot(), thread.getString(R.string.attach_poll));
        AlertDialog form = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<EditText> fields = ThreadContent.all(form.getWindow().getDecorView(), EditText.class);
        java.util.List<CheckBox> boxes = ThreadContent.all(form.getWindow().getDecorView(), CheckBox.class);
        fields.get(0).setText("Lunch?");
        fields.get(1).setText("Soup");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(form.isShowing()); // one option is not a poll
        fields.get(2).setText("Soup");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(form.isShowing()); // nor is the same option twice
        // The surrounding spaces are expected to be trimmed, since the server is checked for
        // 'Salad'.
        fields.get(2).setText(" Salad ");
        // The first checkbox is expected to make maxChoices 2, as checked after sending.
        boxes.get(0).setChecked(true);
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        JsonNode[] poll = new JsonNode[1];
        // isObject is false on a missing node, so the wait lasts until the last message is a poll.
        waitFor(() -> (poll[0] = ThreadContent.last(alice, chat).path("poll")).isObject());
        assertEquals("Lunch?", poll[0].path("question").asText());
        assertEquals("Salad", poll[0].path("options").get(1).path("text").asText());
        assertEquals(2, poll[0].path("maxChoices").asInt());
        waitFor(() -> ThreadContent.shown(thread).contains("Salad"));
    }
}
