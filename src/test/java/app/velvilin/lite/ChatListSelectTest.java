/*
 * Walks selection mode through the header bar, whose title switches from the screen title to the
 * count of selected chats and back again. A long press on row 0 starts selection, and a plain tap
 * on row 1 adds that row to it. The header's back button then restores the saved title and empties
 * getSelectedConversations.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.HeaderBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** Long-press starts selection, taps add rows, the header back clears it. */
@RunWith(RobolectricTestRunner.class)
public class ChatListSelectTest extends AppTest {
    @Test
    public void longPressSelectsTapAddsBackClears() throws Exception {
        ConversationListFragment chats = ChatList.open();
        HeaderBar header = (HeaderBar) chats.binding.audioExtractor;
        String title = header.titleView.getText().toString();
        ChatList.tap(chats, 0).performLongClick();
        waitFor(() -> true);
        assertEquals("1", header.titleView.getText().toString());
        ChatList.tap(chats, 1).performClick();
        waitFor(() -> true);
        assertEquals("2", header.titleView.getText().toString());
        // With two chats selected, the header holds four action views; other tests click children
        // 2 and 3 of this same group.
        assertEquals(4, header.getActions().getChildCount());
        header.backButton.performClick();
        waitFor(() -> true);
        assertEquals(title, header.titleView.getText().toString());
        assertTrue(chats.getSelectedConversations().isEmpty());
    }
}
