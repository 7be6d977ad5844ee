/*
 * Bob posts a single-choice poll and closes it through the server, then posts a two-choice poll
 * with three options. Alice taps all three options of the open poll, and the test checks that only
 * the first two carry a tick and that the server still has no vote. She then taps Vote, and the
 * test waits for two recorded votes. Finally she taps 'Yes' on the closed poll, and the test
 * checks that no tick appears and that the server lists zero voters for it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Poll rules: a multiple-choice poll gathers picks locally (up to its limit) and sends them with 'Vote';
 * a closed poll ignores taps.
 */
@RunWith(RobolectricTestRunner.class)
public class PollRulesTest extends AppTest {
    @Test
    public void multipleChoiceWaitsForVoteAndClosedPollIgnoresTaps() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"poll\":{\"question\":\"Closed?\",\"options\":[\"Yes\",\"No\"],\"maxChoices\":1}}");
        // The closed poll is the last message at this point, so its id is taken before the second
        // poll is posted.
        long closed = ThreadContent.last(bob, chat).path("poll").path("id").asLong();
        server.call(bob, "POST", "polls/" + closed + "/close", null);
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"poll\":{\"question\":\"Snacks?\",\"options\":[\"Figs\",\"Nuts\",\"Plums\"],\"maxChoices\":2}}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        waitFor(() -> ThreadContent.shown(thread).contains("Plums"));

        ThreadContent.clickText(thread.binding.recycler, "Figs");
        ThreadContent.clickText(thread.binding.recycler, "Nuts");
        ThreadContent.clickText(thread.binding.recycler, "Plums"); // over the limit of two: ignored
        waitFor(() -> ThreadContent.shown(thread).contains("✓ Nuts"));
        assertTrue(ThreadContent.shown(thread).contains("✓ Figs"));
        assertTrue(!ThreadContent.shown(thread).contains("✓ Plums"));
        assertEquals(0, ThreadContent.last(alice, chat).path("poll").path("myVotes").size());

        ThreadContent.clickText(thread.binding.recycler, thread.getString(R.string.poll_vote));
        waitFor(() -> ThreadContent.last(alice, chat).path("poll").path("myVotes").size() == 2);

        ThreadContent.clickText(thread.binding.recycler, "Yes");
        // The condition is already true, so this only passes once through waitFor before the tick
        // is checked.
        waitFor(() -> true);
        assertTrue(!ThreadContent.shown(thread).contains("✓ Yes"));
        com.fasterxml.jackson.databind.JsonNode page = ThreadContent.get(alice, "conversations/" + chat + "/messages");
        // The messages endpoint may answer with a bare array or with an object holding 'messages';
        // both shapes are walked.
        for (com.fasterxml.jackson.databind.JsonNode m : page.isArray() ? page : page.path("messages"))
            if (m.path("poll").path("id").asLong() == closed) assertEquals(0, m.path("poll").path("voters").asInt());
    }
}
