/*
 * Opens alice's chat list and long-clicks the first row to select it. It then opens the selection
 * header's fourth action, picks the entry whose text is the chats_mark_read string and confirms
 * the alert. Finally it waits for the row to lose bob's message and checks that the server no
 * longer returns it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.HeaderBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import screens.ConversationListFragment;

/** The selection menu's history item, once confirmed, deletes the chat's messages on the server and the row loses its last message. */
@RunWith(RobolectricTestRunner.class)
public class ChatListClearHistoryTest extends AppTest {
    @Test
    public void confirmedItemClearsTheChat() throws Exception {
        ConversationListFragment chats = ChatList.open();
        ChatList.tap(chats, 0).performLongClick();
        waitFor(() -> true);
        ((HeaderBar) chats.binding.audioExtractor).getActions().getChildAt(3).performClick();
        ChatListMenu.pick(chats.getString(app.velvilin.lite.R.string.chats_mark_read));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ChatList.row(chats, 0).contains("hi alice"));
        // The server is asked directly, so a row that changed only on the device would not pass
        // this check.
        assertFalse(ChatList.call("GET", ChatList.alice, "conversations/" + ChatList.withBob + "/messages", null).contains("hi alice"));
    }
}
