/*
 * bob makes a group and turns it public; alice, who is not a member, opens her list, clicks the
 * row holding a DiscoverItem and must land in ThreadActivity.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;
import screens.DiscoverItem;

/** A public group the user is not in shows as a discover card; tapping it joins and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ChatListDiscoverJoinTest extends AppTest {
    @Test
    public void tappingADiscoverCardJoinsTheGroupAndOpensIt() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int group = ChatListRows.call(bob, "POST", "conversations/group", "{\"title\":\"Hikers\"}");
        ChatListRows.call(bob, "PATCH", "conversations/" + group, "{\"isPublic\":true}");
        ConversationListFragment chats = ChatListRows.open(server.createUser("alice", "alice@mail.example", "secret12"), "alice");
        ChatListRows.row(chats, DiscoverItem.class).performClick();
        assertEquals(ThreadActivity.class.getName(), ChatListRows.started());
        // Reads the group as bob: a memberCount of 2 counts bob and the newly joined alice.
        assertTrue(server.call(bob, "GET", "conversations/" + group, null).contains("\"memberCount\":2"));
    }
}
