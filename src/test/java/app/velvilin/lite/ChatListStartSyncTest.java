package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import screens.ChatKey;
import screens.ConversationListFragment;

/** The chat list loads by itself when the main screen comes up (the start sync beside the realtime connection), with no pull. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class ChatListStartSyncTest extends AppTest {
    @Test
    public void listLoadsWhenTheMainScreenOpens() throws Exception {
        Signed.in("alice");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationListFragment chats = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("chats");
        waitFor(() -> ChatListRows.indexOf(chats, ChatKey.class) >= 0);
        assertTrue(app.factory.ServiceLocator.getDatabase().syncCompleted);
    }
}
