/*
 * Alice posts a poll in her direct chat with bob, waits for the close control to show in the
 * thread and taps it. The test then waits until bob's view from the server reports the poll closed
 * and until the thread reads zero votes followed by the closed label. It also checks that the
 * control is gone.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The poll's author taps 'Close poll'; the server closes it and the thread shows it closed, without the control. */
@RunWith(RobolectricTestRunner.class)
public class PollCloseTest extends AppTest {
    @Test
    public void closeRowClosesPoll() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadContent.post(alice, "{\"conversationId\":" + chat + ",\"poll\":{\"question\":\"Lunch?\",\"options\":[\"Soup\",\"Salad\"],\"maxChoices\":1}}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        String close = thread.getString(R.string.poll_close);
        waitFor(() -> ThreadContent.shown(thread).contains(close));

        ThreadContent.clickText(thread.binding.recycler, close);
        // Reading as bob confirms that the close reached the server, not just alice's screen.
        waitFor(() -> ThreadContent.last(bob, chat).path("poll").path("closed").asBoolean());
        waitFor(() -> ThreadContent.shown(thread).contains("0 votes · " + thread.getString(R.string.poll_closed)));
        assertTrue(!ThreadContent.shown(thread).contains(close));
    }
}
