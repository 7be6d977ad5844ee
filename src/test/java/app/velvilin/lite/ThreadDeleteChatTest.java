/*
 * Goes from the thread menu's block-or-delete entry to a choice in the dialog that follows. It
 * then checks the server's conversation list, the in-app ChatStore state and a direct fetch of the
 * chat.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The block-or-delete dialog's delete item deletes the chat on the server and it leaves the chat list. */
@RunWith(RobolectricTestRunner.class)
public class ThreadDeleteChatTest extends AppTest {
    @Test
    public void deleteItemDeletesTheChat() throws Exception {
        ThreadMenuScreen.signIn();
        int chat = ThreadMenuScreen.chat();
        ThreadActivity thread = ThreadMenuScreen.open(chat);
        ThreadMenuScreen.openMenu(thread);
        ThreadMenuScreen.tap(thread.getString(R.string.thread_menu_block_delete));
        // pick(1) selects the second item of the dialog's list, which this test relies on being
        // delete.
        ThreadMenuScreen.pick(1);
        // The trailing comma in "id":N, keeps, for example, chat 4 from matching the entry of chat
        // 42.
        waitFor(() -> !ThreadMenuScreen.get("conversations").contains("\"id\":" + chat + ","));
        waitFor(() -> app.factory.ServiceLocator.getChatStore().state.getValue().conversations.stream().noneMatch(c -> ((app.velvilin.lite.api.Conversation) c).id == chat));
        // A direct fetch of the deleted chat must answer with a body containing "error"; that body
        // doubles as the failure message.
        assertTrue(ThreadMenuScreen.get("conversations/" + chat), ThreadMenuScreen.get("conversations/" + chat).contains("error"));
    }
}
