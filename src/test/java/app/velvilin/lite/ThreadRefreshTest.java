/*
 * Bob posts thirty lines after the group is open; the test presses retry and waits for exactly
 * thirty more messages, then scrolls to the top and checks that the jump box brings the last row
 * into view with jumpCount at 0.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The retry button reloads the list from the server, and the jump box scrolls to the last row. */
@RunWith(RobolectricTestRunner.class)
public class ThreadRefreshTest extends AppTest {
    @Test
    public void retryReloadsAndJumpScrollsDown() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ThreadActivity thread = ThreadMenuScreen.open(group);
        int before = thread.repository.getMessages().getValue().messages.size();
        // before was taken from the first load, so before + 30 counts exactly these lines.
        for (int i = 0; i < 30; i++) ChatList.say(ThreadMenuScreen.bob, group, "line " + i);
        thread.binding.retryButton.performClick();
        waitFor(() -> thread.repository.getMessages().getValue().messages.size() == before + 30);
        thread.binding.recycler.scrollToPosition(0);
        waitFor(() -> true);
        thread.binding.jumpBox.performClick();
        waitFor(() -> thread.layoutManager.findLastVisibleItemPosition() == thread.adapter.getItemCount() - 1);
        assertEquals(0, thread.jumpCount);
    }
}
