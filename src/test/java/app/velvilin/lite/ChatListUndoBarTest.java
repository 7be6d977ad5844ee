/*
 * Creates a chat from bob to alice, opens alice's list, long-presses the chat row's content view
 * to select it, and clicks header action 2, which shows the undo bar (binding.sourceUri). Clicking
 * binding.progress undoes the removal: the bar hides, the ChatKey row comes back, and after a
 * pause the server's list still has bob.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.velvilin.lite.ui.HeaderBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ChatKey;
import screens.ConversationListFragment;
import screens.ChatListViewHolder;

/** Removing a selected chat shows the undo bar; undo keeps the chat on the list and on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChatListUndoBarTest extends AppTest {
    @Test
    public void undoBringsTheRemovedChatBack() throws Exception {
        int alice = server.createUser("alice", "alice@mail.example", "secret12");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ConversationListFragment chats = ChatListRows.open(alice, "alice");
        View row = ChatListRows.row(chats, ChatKey.class);
        ((ChatListViewHolder) ((RecyclerView) chats.binding.decoder).getChildViewHolder(row)).binding.content.performLongClick();
        ((HeaderBar) chats.binding.audioExtractor).getActions().getChildAt(2).performClick();
        // The bar is checked right after the click with no wait, so it must appear synchronously.
        assertEquals(View.VISIBLE, chats.binding.sourceUri.getVisibility());
        chats.binding.progress.performClick();
        assertEquals(View.GONE, chats.binding.sourceUri.getVisibility());
        waitFor(() -> ChatListRows.indexOf(chats, ChatKey.class) >= 0);
        // The half-second pause gives any delayed removal time to fire if it were still pending,
        // so the final GET checks the cancel and not just the timing.
        Thread.sleep(500);
        waitFor(() -> true);
        assertTrue(server.call(alice, "GET", "conversations", null).contains("\"bob\""));
    }
}
