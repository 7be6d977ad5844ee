package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** J029: tapping the chats title opens the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTitleTest extends AppTest {
    @Test
    public void tappingTheTitleOpensTheProfileTab() {
        ConversationListFragment chats = ChatListRows.open(server.createUser("alice", "alice@mail.example", "secret12"), "alice");
        ((View) ((HeaderBar) chats.binding.audioExtractor).titleView.getParent()).performClick();
        waitFor(() -> true);
        assertEquals("profile", ((MainActivity) chats.requireActivity()).getScreenTag());
    }
}
