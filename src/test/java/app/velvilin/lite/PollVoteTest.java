/*
 * Bob posts a two-option single-choice poll, and alice taps 'Salad' in the thread. The test waits
 * for her server view to hold one vote, checks that it is Salad's option id, and waits for the row
 * to read with a tick and 100%.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping an option of a single-choice poll votes for it; the poll is redrawn with the vote. */
@RunWith(RobolectricTestRunner.class)
public class PollVoteTest extends AppTest {
    @Test
    public void tapVotes() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"poll\":{\"question\":\"Lunch?\",\"options\":[\"Soup\",\"Salad\"],\"maxChoices\":1}}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        waitFor(() -> ThreadContent.shown(thread).contains("Salad"));

        ThreadContent.clickText(thread.binding.recycler, "Salad");
        JsonNode[] poll = new JsonNode[1];
        waitFor(() -> (poll[0] = ThreadContent.last(alice, chat).path("poll")).path("myVotes").size() == 1);
        // Votes hold option ids, so the vote is compared with the second option's id, which is
        // Salad's.
        assertEquals(poll[0].path("options").get(1).path("id").asLong(), poll[0].path("myVotes").get(0).asLong());
        // One vote from one voter makes Salad 100%.
        waitFor(() -> ThreadContent.shown(thread).contains("✓ Salad  100%"));
    }
}
