/*
 * Signs in, opens a chat through ThreadMenuScreen, taps the block-or-delete menu entry and picks
 * its first choice. The server's message list must become empty, and so must the thread
 * repository's messages.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's block-or-delete dialog, first item, clears the chat's messages on the server and reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class ThreadClearTest extends AppTest {
    @Test
    public void firstItemClearsTheHistory() throws Exception {
        ThreadMenuScreen.signIn();
        int chat = ThreadMenuScreen.chat();
        ThreadActivity thread = ThreadMenuScreen.open(chat);
        ThreadMenuScreen.openMenu(thread);
        ThreadMenuScreen.tap(thread.getString(R.string.thread_menu_block_delete));
        ThreadMenuScreen.pick(0);
        // The first wait is on the greeting text leaving the server list, the second on the loaded
        // list emptying; the final check wants exactly an empty JSON array.
        waitFor(() -> !ThreadMenuScreen.get("conversations/" + chat + "/messages").contains("hello alice"));
        waitFor(() -> thread.repository.getMessages().getValue().messages.isEmpty());
        assertEquals("[]", ThreadMenuScreen.get("conversations/" + chat + "/messages"));
    }
}
