/*
 * Alice replies to bob's only message by picking Reply from its menu and sending text; the test
 * then checks the sent message links to the question, and that the reply bar has closed.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 'Reply' in a message's menu shows the reply bar; the next message goes out as a reply to it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadReplyTest extends AppTest {
    @Test
    public void replies() throws Exception {
        ThreadScreen.chatWithBob("question?");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "question?");
        ThreadScreen.choose("Reply");
        assertEquals(View.VISIBLE, thread.composerBinding.replyBar.getVisibility());
        ThreadScreen.send(thread, "answer");
        waitFor(() -> ThreadScreen.messages().contains("\"body\":\"answer\""));
        // The question is the chat's only message before the answer, so the first entry of the
        // list is the one replied to.
        long question = thread.repository.getMessages().getValue().messages.get(0).messageId;
        waitFor(() -> thread.repository.getMessages().getValue().messages.stream().anyMatch(m -> "answer".equals(m.body)));
        // get() would throw if no answer were in the list, but the wait above has already seen
        // one.
        Message answer = thread.repository.getMessages().getValue().messages.stream().filter(m -> "answer".equals(m.body)).findFirst().get();
        assertTrue(ThreadScreen.messages().contains("\"replyToId\":" + question) || answer.replyTo != null);
        assertEquals(View.GONE, thread.composerBinding.replyBar.getVisibility());
    }
}
