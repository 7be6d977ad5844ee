/*
 * Opens bob's chat as alice, has bob send another message while it is open, and polls bob's own
 * listing until that message is reported as read.
 */
package app.velvilin.lite;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message that arrives while the thread is open shows up and is marked read on the server. */
@RunWith(RobolectricTestRunner.class)
public class ThreadReadTest extends AppTest {
    @Test
    public void marksIncomingRead() throws Exception {
        ThreadScreen.chatWithBob("hi alice");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ChatList.say(ThreadScreen.bob, ThreadScreen.chat, "are you reading?");
        waitFor(() -> ThreadScreen.shown(thread).contains("are you reading?"));
        waitFor(() -> {
            try {
                String seen = ChatList.call("GET", ThreadScreen.bob, "conversations/" + ThreadScreen.chat + "/messages", null);
                // The first check looks after the body, the second before it within the same
                // object (no closing brace in between), so either field order passes.
                return seen.replaceAll("(?s).*\"body\":\"are you reading\\?\"", "").contains("\"read\":true")
                        || seen.matches("(?s).*\"read\":true[^}]*\"body\":\"are you reading\\?\".*");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
