/*
 * Creates two users from scratch, turns on alice's airlock with a profile PATCH, and has bob open
 * a conversation with her. ChatListRows.open signs alice in and pulls her list. Clicking the
 * RequestsItem row must start RequestsActivity, which is read through ChatListRows.started; that
 * helper skips intents that have no component.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.main.RequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;
import screens.RequestsItem;

/** With the airlock on, a stranger's new chat waits in requests; the list's requests row opens them. */
@RunWith(RobolectricTestRunner.class)
public class ChatListRequestsTest extends AppTest {
    @Test
    public void strangersChatShowsTheRequestsRow() throws Exception {
        int alice = server.createUser("alice", "alice@mail.example", "secret12");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        server.call(alice, "PATCH", "profile", "{\"airlock\":true}");
        ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ConversationListFragment chats = ChatListRows.open(alice, "alice");
        ChatListRows.row(chats, RequestsItem.class).performClick();
        assertEquals(RequestsActivity.class.getName(), ChatListRows.started());
    }
}
