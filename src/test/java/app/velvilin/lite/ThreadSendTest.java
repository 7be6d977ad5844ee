package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Text typed in the composer and sent reaches the server and shows in the thread; the composer empties. */
@RunWith(RobolectricTestRunner.class)
public class ThreadSendTest extends AppTest {
    @Test
    public void sendsText() throws Exception {
        ThreadScreen.chatWithBob("hi alice");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.send(thread, "hello bob");
        waitFor(() -> ThreadScreen.messages().contains("\"body\":\"hello bob\""));
        waitFor(() -> ThreadScreen.shown(thread).contains("hello bob"));
        assertTrue(thread.composerBinding.input.getText().length() == 0);
    }
}
