/*
 * Covers two scenarios with a three-option poll posted by the other side. In a group that alice
 * created, she long-presses an option of bob's poll and taps close; the test waits for the server
 * to drop the option and mark the poll closed. In a direct chat between carol and dave, the
 * long-press reports false, no close control shows and the server still has three options.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Who manages a poll: beside its author, a member who may delete others' messages (a group's owner) removes
 * options and closes it; in a direct chat the other side's poll offers neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PollManageRulesTest extends AppTest {
    @Test
    public void groupOwnerManagesMembersPoll() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int group = ChatListRows.call(alice, "POST", "conversations/group", "{\"title\":\"Team\",\"isChannel\":false,\"memberIds\":[" + bob + "]}");
        ThreadContent.post(bob, "{\"conversationId\":" + group + ",\"poll\":{\"question\":\"Lunch?\",\"options\":[\"Soup\",\"Salad\",\"Noodles\"],\"maxChoices\":1}}");
        ThreadActivity thread = ThreadContent.openThread(group);
        String close = thread.getString(R.string.poll_close);
        waitFor(() -> ThreadContent.shown(thread).contains(close));

        ThreadContent.longPressText(thread.binding.recycler, "Noodles");
        waitFor(() -> ThreadContent.last(bob, group).path("poll").path("options").size() == 2);
        waitFor(() -> !ThreadContent.shown(thread).contains("Noodles"));
        ThreadContent.clickText(thread.binding.recycler, close);
        waitFor(() -> ThreadContent.last(bob, group).path("poll").path("closed").asBoolean());
    }

    @Test
    public void otherSidesPollInDirectChatOffersNeither() throws Exception {
        // Dave is held in 'bob' and carol in 'alice', matching the roles of the first test.
        int bob = server.createUser("dave", "dave@mail.example", "secret12");
        int alice = ThreadContent.signIn("carol");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"poll\":{\"question\":\"Lunch?\",\"options\":[\"Soup\",\"Salad\",\"Noodles\"],\"maxChoices\":1}}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        // Also waiting for the conversation itself means the negative checks below run against a
        // loaded conversation, not before it arrives.
        waitFor(() -> thread.repository.getConversation().getValue() != null && ThreadContent.shown(thread).contains("Noodles"));

        // false is expected here, whereas the author's long-press in the remove-option test gives
        // true.
        assertFalse(ThreadContent.longPressText(thread.binding.recycler, "Noodles"));
        assertFalse(ThreadContent.shown(thread).contains(thread.getString(R.string.poll_close)));
        assertEquals(3, ThreadContent.last(bob, chat).path("poll").path("options").size());
    }
}
