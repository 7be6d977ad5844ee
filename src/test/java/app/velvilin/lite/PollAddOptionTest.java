/*
 * Bob posts a single-choice poll that allows added options. Alice opens the thread, taps the
 * add-option row, types 'Noodles' into the dialog and confirms. The test waits for the server's
 * copy of the poll to have three options, with the new one last, and then for the thread to show
 * it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An open poll's 'add option' row asks for the text and adds it to the poll. */
@RunWith(RobolectricTestRunner.class)
public class PollAddOptionTest extends AppTest {
    @Test
    public void addOptionRowAddsOption() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        // allowAdd is set so that the poll offers the add-option row to alice, who is not its
        // author.
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"poll\":{\"question\":\"Lunch?\",\"options\":[\"Soup\",\"Salad\"],\"maxChoices\":1,\"allowAdd\":true}}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        waitFor(() -> ThreadContent.shown(thread).contains("Salad"));

        ThreadContent.clickText(thread.binding.recycler, thread.getString(R.string.poll_add_option));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ThreadContent.all(ask.getWindow().getDecorView(), EditText.class).get(0).setText("Noodles");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> ThreadContent.last(alice, chat).path("poll").path("options").size() == 3);
        // Index 2: the new option is appended after Soup and Salad.
        assertEquals("Noodles", ThreadContent.last(alice, chat).path("poll").path("options").get(2).path("text").asText());
        waitFor(() -> ThreadContent.shown(thread).contains("Noodles"));
    }
}
