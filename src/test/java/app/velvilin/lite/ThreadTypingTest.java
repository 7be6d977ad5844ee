package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J048/J192: opening the thread announces alice's typing to the server and shows bob, who keeps typing, in the subtitle;
 * typing bob begins once the thread is open shows too.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadTypingTest extends AppTest {
    @Test
    public void typingBothWays() throws Exception {
        ThreadScreen.chatWithBob("hi alice");
        AtomicBoolean typing = new AtomicBoolean(true), sawAlice = new AtomicBoolean();
        // bob's client announces his typing every second while he types
        Thread bob = new Thread(() -> {
            while (typing.get()) {
                try {
                    String answer = ChatList.call("POST", ThreadScreen.bob, "conversations/" + ThreadScreen.chat + "/typing", "{}");
                    if (answer.matches(".*\"typing\":\\[[^\\]]*\\b" + ThreadScreen.aliceId + "\\b.*")) sawAlice.set(true);
                    Thread.sleep(1000);
                } catch (Exception e) {
                    return;
                }
            }
        });
        bob.start();
        try {
            ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
            String label = thread.getString(2131756862);
            waitFor(() -> ThreadScreen.frames() && headerText(thread).contains(label));
            waitFor(sawAlice::get);
            assertTrue(sawAlice.get());
            // bob stops, his typing runs out; when he types again, the event on alice's personal channel shows it
            typing.set(false);
            bob.join();
            waitFor(() -> ThreadScreen.frames() && !headerText(thread).contains(label));
            ChatList.call("POST", ThreadScreen.bob, "conversations/" + ThreadScreen.chat + "/typing", "{}");
            waitFor(() -> ThreadScreen.frames() && headerText(thread).contains(label));
        } finally {
            typing.set(false);
        }
    }

    static String headerText(ThreadActivity thread) {
        StringBuilder out = new StringBuilder();
        ThreadScreen.texts(thread.binding.header, out);
        return out.toString();
    }
}
