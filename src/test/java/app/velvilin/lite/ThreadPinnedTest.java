/*
 * Pins two of the three seeded messages through the server as alice before the chat opens, then
 * drives the pinned bar and its list and checks which message the adapter highlights.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pinned bar counts the pinned messages, a tap steps through them, its list button lists them and a pick jumps to one. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPinnedTest extends AppTest {
    @Test
    public void browsesPinned() throws Exception {
        ThreadScreen.chatWithBob("alpha", "beta", "gamma");
        String list = ThreadScreen.messages();
        long alpha = ThreadScreen.idOf(list, "alpha"), beta = ThreadScreen.idOf(list, "beta");
        // The pins are made on the server only, so the bar's state can come only from what the
        // thread loads when it opens.
        ChatList.call("POST", ThreadScreen.alice, "messages/" + alpha + "/pin", "{}");
        ChatList.call("POST", ThreadScreen.alice, "messages/" + beta + "/pin", "{}");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        // The title ends in position over count, so 1/2 means both pins were loaded and the first
        // is showing.
        waitFor(() -> thread.binding.pinnedTitle.getText().toString().endsWith("1/2"));
        String first = thread.binding.pinnedText.getText().toString();
        thread.binding.pinnedBar.performClick();
        waitFor(() -> thread.binding.pinnedTitle.getText().toString().endsWith("2/2"));
        // Which pin the bar shows first is not fixed here, so after one tap the text must be
        // whichever of alpha and beta was not shown before.
        assertEquals(first.equals("alpha") ? "beta" : "alpha", thread.binding.pinnedText.getText().toString());
        thread.binding.pinnedList.performClick();
        waitFor(() -> true);
        ThreadScreen.choose("alpha");
        waitFor(() -> ThreadScreen.frames() && Long.valueOf(alpha).equals(thread.adapter.getHighlightedId()));
    }
}
