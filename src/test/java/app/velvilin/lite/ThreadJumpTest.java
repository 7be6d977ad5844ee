/*
 * Seeds sixty messages, m0 to m59, and pins the oldest through the server. It opens the thread and
 * taps the pinned bar. It then waits until m0 is both the highlighted message and visible in the
 * laid-out list.
 */
package app.velvilin.lite;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jumping to a pinned message older than the loaded page pages history in until it is found, then highlights it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadJumpTest extends AppTest {
    @Test
    public void jumpPagesInOlderMessage() throws Exception {
        String[] texts = new String[60];
        for (int i = 0; i < texts.length; i++) texts[i] = "m" + i;
        ThreadScreen.chatWithBob(texts);
        // m0's id is read from the answer to a beforeId request made with m10's id, so it comes
        // from the messages older than m10.
        long first = ThreadScreen.idOf(ChatList.call("GET", ThreadScreen.alice, "conversations/" + ThreadScreen.chat + "/messages?beforeId=" + ThreadScreen.idOf(ThreadScreen.messages(), "m10"), null), "m0");
        ChatList.call("POST", ThreadScreen.alice, "messages/" + first + "/pin", "{}");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        // The pinned bar must read m0 before it is tapped, which shows the pin has reached the
        // app.
        waitFor(() -> "m0".equals(thread.binding.pinnedText.getText().toString()));
        thread.binding.pinnedBar.performClick();
        // The highlighted id must equal m0's id, polled together with ThreadScreen.frames().
        waitFor(() -> ThreadScreen.frames() && Long.valueOf(first).equals(thread.adapter.getHighlightedId()));
        waitFor(() -> ThreadScreen.shown(thread).contains("m0"));
    }
}
