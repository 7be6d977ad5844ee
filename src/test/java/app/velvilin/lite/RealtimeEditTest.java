/*
 * Checks that an edit bob makes on the server reaches alice's open thread over realtime and
 * replaces the message text there without a refresh.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the thread open, bob's edit through the stand-in replaces the text on screen, with no refresh. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeEditTest extends AppTest {
    @Test
    public void peersEditShowsInTheOpenThread() throws Exception {
        ThreadScreen.chatWithBob("see you at 7");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        long id = ThreadScreen.idOf(ThreadScreen.messages(), "see you at 7");
        ChatList.call("PATCH", ThreadScreen.bob, "messages/" + id, "{\"body\":\"see you at 8\"}");
        waitFor(() -> ThreadScreen.frames() && ThreadScreen.shown(thread).contains("see you at 8"));
        // The old text must be gone, so the edit replaced the message rather than adding a new
        // row.
        assertFalse(ThreadScreen.shown(thread).contains("see you at 7"));
    }
}
