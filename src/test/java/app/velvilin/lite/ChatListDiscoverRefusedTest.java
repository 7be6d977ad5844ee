/*
 * One discover card is clicked twice against different server states. With joinApproval on, the
 * answer is a pending request, shown as a toast. After bob makes the group private, the join is
 * refused and the error appears as a second toast. The card stays on the list after both clicks.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import screens.ConversationListFragment;
import screens.DiscoverItem;

/** The discover join's other answers: a group that approves members says the request was sent; a refused join shows the error; neither opens a chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatListDiscoverRefusedTest extends AppTest {
    @Test
    public void pendingOrRefusedJoinShowsAToastAndStaysOnTheList() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int group = ChatListRows.call(bob, "POST", "conversations/group", "{\"title\":\"Hikers\"}");
        ChatListRows.call(bob, "PATCH", "conversations/" + group, "{\"isPublic\":true}");
        server.call(bob, "PATCH", "conversations/" + group + "/settings", "{\"joinApproval\":true}");
        ConversationListFragment chats = ChatListRows.open(server.createUser("alice", "alice@mail.example", "secret12"), "alice");
        // The same card view is clicked again later, so it is kept here rather than looked up a
        // second time.
        View card = ChatListRows.row(chats, DiscoverItem.class);
        card.performClick();
        // The toast appears only after the server round trip, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Join request sent", ShadowToast.getTextOfLatestToast());
        ChatListRows.call(bob, "PATCH", "conversations/" + group, "{\"isPublic\":false}");
        card.performClick();
        // Counting toasts separates the second toast from the first; waiting for non-null text
        // would return at once, because the first toast is still the latest.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("This chat isn't public.", ShadowToast.getTextOfLatestToast());
        assertTrue(ChatListRows.indexOf(chats, DiscoverItem.class) >= 0);
    }
}
