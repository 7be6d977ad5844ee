/*
 * Builds alice's list with bob's chat pinned and carol's not. It selects row 1 and runs the
 * header's first action, expecting carol's chat to be pinned and bob's left as it was. It then
 * selects row 0 and expects bob's chat to be unpinned while carol's stays pinned. Pin state is
 * read from the server each time.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.HeaderBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** The selection header's pin action pins the selected chat (server and list); on an all-pinned selection it unpins. */
@RunWith(RobolectricTestRunner.class)
public class ChatListPinTest extends AppTest {
    @Test
    public void pinActionTogglesPin() throws Exception {
        ConversationListFragment chats = ChatList.open();
        HeaderBar header = (HeaderBar) chats.binding.audioExtractor;
        ChatList.tap(chats, 1).performLongClick();
        waitFor(() -> true);
        header.getActions().getChildAt(0).performClick();
        waitFor(() -> pinned(ChatList.withCarol));
        assertTrue(pinned(ChatList.withBob));
        ChatList.tap(chats, 0).performLongClick();
        waitFor(() -> true);
        header.getActions().getChildAt(0).performClick();
        waitFor(() -> !pinned(ChatList.withBob));
        assertTrue(pinned(ChatList.withCarol));
    }

    static boolean pinned(int id) {
        try {
            // Matches the raw JSON text, so the check only passes when the field is written
            // exactly as "isPinned":true.
            return ChatList.call("GET", ChatList.alice, "conversations/" + id, null).contains("\"isPinned\":true");
        } catch (Exception e) {
            // Checked exceptions from the HTTP call become test failures, so pinned can be used
            // inside a waitFor lambda.
            throw new AssertionError(e);
        }
    }
}
