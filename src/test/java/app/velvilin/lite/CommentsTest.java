/*
 * Gives alice a direct chat from carol and a channel she owns, with comments on and one post in
 * it. It then checks three things in order: a comment on the post leaves the channel's row
 * unchanged, the post's comments bar starts ThreadActivity for that post, and a comment sent there
 * lands on it. ThreadContent posts messages and reads thread state, and ChatListRows.call returns
 * the id of each created conversation.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A channel post's comments bar opens its discussion thread, where a comment goes to that post; comments leave the chat list's row as it was. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppTest {
    @Test
    public void commentsBarOpensDiscussion() throws Exception {
        int alice = ThreadContent.signIn("alice");
        int bob = server.createUser("bob", "bob@mail.example", "secret12"), carol = server.createUser("carol", "carol@mail.example", "secret12");
        int withCarol = ChatListRows.call(carol, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadContent.post(carol, "{\"conversationId\":" + withCarol + ",\"body\":\"hi\"}");
        int channel = ChatListRows.call(alice, "POST", "conversations/group", "{\"title\":\"Tide tables\",\"isChannel\":true,\"memberIds\":[" + bob + "]}");
        server.call(alice, "PATCH", "conversations/" + channel + "/settings", "{\"comments\":true}");
        long post = ThreadContent.post(alice, "{\"conversationId\":" + channel + ",\"body\":\"High water at noon\"}");

        // another subscriber's comment leaves the channel's row (last message, unread) as the server's list gives it
        screens.ConversationListFragment chats = ChatList.show();
        // Waits until the channel's post is the top row, so the snapshot taken next is of a
        // settled row.
        waitFor(() -> ChatList.list(chats).getChildCount() == 2 && ChatList.row(chats, 0).contains("High water at noon|"));
        String row = ChatList.row(chats, 0);
        waitFor(() -> app.factory.ServiceLocator.getSocket().connected);
        // Bob opens the post's discussion before commenting, and his comment carries the post's id
        // as its threadId.
        server.call(bob, "POST", "messages/" + post + "/discussion", null);
        ThreadContent.post(bob, "{\"conversationId\":" + channel + ",\"threadId\":" + post + ",\"body\":\"Two crates please\"}");
        // Carol's ping is sent after the comment, so once it reaches the top row, the channel row,
        // now second, must equal the snapshot.
        ThreadContent.post(carol, "{\"conversationId\":" + withCarol + ",\"body\":\"ping\"}");
        waitFor(() -> ChatList.row(chats, 0).contains("ping|"));
        assertEquals(row, ChatList.row(chats, 1));
        ThreadActivity thread = ThreadContent.openThread(channel);
        // The expected bar text is built from the localized template with {{count}} replaced by 1,
        // for bob's single comment.
        String comment = thread.getString(R.string.comments_button_count).replace("{{count}}", "1");
        waitFor(() -> ThreadContent.shown(thread).contains(comment));

        ThreadContent.clickText(thread.binding.recycler, comment);
        Intent open = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), open.getComponent().getClassName());
        // The extras name the channel and the post as the thread root, and the next activity is
        // built from this same intent.
        assertEquals(channel, open.getIntExtra("conversationId", 0));
        assertEquals(post, open.getLongExtra("threadRoot", 0));

        ThreadActivity comments = Robolectric.buildActivity(ThreadActivity.class, open).setup().get();
        // The thread state must report loaded before the composer is used.
        waitFor(() -> ((app.account.ThreadState) comments.repository.getMessages().getValue()).loaded);
        comments.composerBinding.input.setText("Thanks!");
        comments.composerBinding.sendButton.performClick();
        // The channel's last message is still the post itself, and its commentCount reaches 2 once
        // alice's comment joins bob's.
        waitFor(() -> ThreadContent.last(alice, channel).path("commentCount").asInt() == 2);
        assertEquals(post, ThreadContent.last(alice, channel).path("id").asLong());
    }
}
