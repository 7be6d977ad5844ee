package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** J015: the chats tab lists the user's conversations, pinned first, with last message and unread count. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest extends AppTest {
    @Test
    public void listShowsConversationsPinnedFirst() throws Exception {
        ConversationListFragment chats = ChatList.open();
        String first = ChatList.row(chats, 0), second = ChatList.row(chats, 1);
        assertTrue(first, first.contains("bob|") && first.contains("hi alice") && first.contains("|1|"));
        assertTrue(second, second.contains("carol|") && second.contains("yo"));
    }
}
