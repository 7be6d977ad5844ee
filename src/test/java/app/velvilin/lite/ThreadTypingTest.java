package app.velvilin.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening the thread announces alice's typing to the server and shows bob, who keeps typing, in the subtitle;
 * typing bob begins once the thread is open shows too, and alice's typing in the composer, once her first announcement
 * ran out, is announced again, so bob sees her typing.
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
                    if (bobSeesAlice()) sawAlice.set(true);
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
            // alice's announcement on opening came before bob's last one, so the stand-in's 6 s have run out for it too
            assertFalse(bobSeesAlice());
            waitFor(() -> ThreadScreen.frames() && headerText(thread).contains(label));
            thread.composerBinding.input.setText("on my way");
            waitFor(ThreadTypingTest::bobSeesAlice);
        } finally {
            typing.set(false);
        }
    }

    /** Whether bob's announcement of his typing answers alice among the typers, as his thread's subtitle would show. */
    static boolean bobSeesAlice() {
        try {
            String answer = ChatList.call("POST", ThreadScreen.bob, "conversations/" + ThreadScreen.chat + "/typing", "{}");
            return answer.matches(".*\"typing\":\\[[^\\]]*\\b" + ThreadScreen.aliceId + "\\b.*");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String headerText(ThreadActivity thread) {
        StringBuilder out = new StringBuilder();
        ThreadScreen.texts(thread.binding.header, out);
        return out.toString();
    }
}
