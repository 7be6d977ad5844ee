/*
 * Alice posts a three-option poll and long-presses 'Noodles' in the thread. The test waits until
 * bob's copy from the server has two options, with Salad still second. It then waits until the
 * thread no longer shows Noodles while still showing Salad.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The poll's author long-presses an option; it is removed from the poll on the server and in the thread. */
@RunWith(RobolectricTestRunner.class)
public class PollRemoveOptionTest extends AppTest {
    @Test
    public void longPressRemovesOption() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadContent.post(alice, "{\"conversationId\":" + chat + ",\"poll\":{\"question\":\"Lunch?\",\"options\":[\"Soup\",\"Salad\",\"Noodles\"],\"maxChoices\":1}}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        waitFor(() -> ThreadContent.shown(thread).contains("Noodles"));

        // longPressText returns true here; the poll-management rules test expects false for a poll
        // the user cannot manage.
        assertTrue(ThreadContent.longPressText(thread.binding.recycler, "Noodles"));
        waitFor(() -> ThreadContent.last(bob, chat).path("poll").path("options").size() == 2);
        assertEquals("Salad", ThreadContent.last(bob, chat).path("poll").path("options").get(1).path("text").asText());
        waitFor(() -> !ThreadContent.shown(thread).contains("Noodles"));
        assertTrue(ThreadContent.shown(thread).contains("Salad"));
    }
}
