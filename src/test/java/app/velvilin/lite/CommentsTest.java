package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J068: a channel post's comments bar opens its discussion thread, where a comment goes to that post. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends AppTest {
    @Test
    public void commentsBarOpensDiscussion() throws Exception {
        int alice = ThreadContent.signIn("alice");
        int channel = ChatListRows.call(alice, "POST", "conversations/group", "{\"title\":\"Tide tables\",\"isChannel\":true}");
        server.call(alice, "PATCH", "conversations/" + channel + "/settings", "{\"comments\":true}");
        long post = ThreadContent.post(alice, "{\"conversationId\":" + channel + ",\"body\":\"High water at noon\"}");
        ThreadActivity thread = ThreadContent.openThread(channel);
        String comment = thread.getString(R.string.comments_button);
        waitFor(() -> ThreadContent.shown(thread).contains(comment));

        ThreadContent.clickText(thread.binding.recycler, comment);
        Intent open = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(channel, open.getIntExtra("conversationId", 0));
        assertEquals(post, open.getLongExtra("threadRoot", 0));

        ThreadActivity comments = Robolectric.buildActivity(ThreadActivity.class, open).setup().get();
        waitFor(() -> ((app.account.ThreadState) comments.repository.getMessages().getValue()).loaded);
        comments.composerBinding.input.setText("Thanks!");
        comments.composerBinding.sendButton.performClick();
        waitFor(() -> ThreadContent.last(alice, channel).path("commentCount").asInt() == 1);
        assertEquals(post, ThreadContent.last(alice, channel).path("id").asLong());
    }
}
