package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the thread open, a message another user sends through the stand-in shows up over the realtime socket, with no refresh. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeMessageTest extends AppTest {
    @Test
    public void peersMessageShowsInTheOpenThread() throws Exception {
        ThreadScreen.chatWithBob("hi");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ChatList.say(ThreadScreen.bob, ThreadScreen.chat, "live from bob");
        waitFor(() -> ThreadScreen.frames() && ThreadScreen.shown(thread).contains("live from bob"));
        assertTrue(ThreadScreen.shown(thread).contains("hi"));
    }
}
