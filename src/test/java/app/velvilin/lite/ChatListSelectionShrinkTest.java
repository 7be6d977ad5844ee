/*
 * Selects both rows, hides carol's conversation on the server through its hide endpoint, and
 * forces a sync through the chat store's refresher. Once the list drops to one child, both the
 * header count and the selection must follow, leaving only bob's conversation.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.factory.ServiceLocator;
import app.velvilin.lite.ui.HeaderBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** Chat list selection rule: when a selected chat leaves the list on a sync, the selection shrinks to the rows still shown. */
@RunWith(RobolectricTestRunner.class)
public class ChatListSelectionShrinkTest extends AppTest {
    @Test
    public void selectionDropsChatsNoLongerListed() throws Exception {
        ConversationListFragment chats = ChatList.open();
        HeaderBar header = (HeaderBar) chats.binding.audioExtractor;
        ChatList.tap(chats, 0).performLongClick();
        waitFor(() -> true);
        ChatList.tap(chats, 1).performClick();
        // Waiting on the title makes sure both rows are selected before the hide is sent.
        waitFor(() -> "2".contentEquals(header.titleView.getText()));
        ChatList.call("POST", ChatList.alice, "conversations/" + ChatList.withCarol + "/hide", "{}");
        ServiceLocator.getChatStore().refresher.request();
        waitFor(() -> ChatList.list(chats).getChildCount() == 1);
        assertEquals("1", header.titleView.getText().toString());
        // The id of the one remaining selected conversation shows that the right row stayed
        // selected, not just that the count is right.
        assertEquals(ChatList.withBob, ((app.velvilin.lite.api.Conversation) chats.getSelectedConversations().get(0)).id);
    }
}
