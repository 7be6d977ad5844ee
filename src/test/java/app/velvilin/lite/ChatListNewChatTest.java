/*
 * Opens alice's chat list, clicks the first child of the header bar's actions and expects
 * NewChatActivity to start.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.people.NewChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The header's new-chat action opens the new chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatListNewChatTest extends AppTest {
    @Test
    public void headerActionOpensNewChat() {
        HeaderBar header = (HeaderBar) ChatListRows.open(server.createUser("alice", "alice@mail.example", "secret12"), "alice").binding.audioExtractor;
        // With nothing selected, child 0 opens a new chat; in ChatListPinTest, with a row
        // selected, the same slot pins.
        header.getActions().getChildAt(0).performClick();
        assertEquals(NewChatActivity.class.getName(), ChatListRows.started());
    }
}
