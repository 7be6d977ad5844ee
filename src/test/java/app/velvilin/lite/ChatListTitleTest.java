/*
 * Clicks the parent view of the chats header title and checks navigation both ways. MainActivity's
 * getScreenTag must report profile, and the tab bar must mark tab index 3 as selected. Clicking
 * tab 0 then returns the tag to chats, with the same fragment visible again.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.TabBar;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** Tapping the chats title opens the profile tab, which the tab bar then has selected, so its Chats tab leads back. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTitleTest extends AppTest {
    @Test
    public void tappingTheTitleOpensTheProfileTab() {
        ConversationListFragment chats = ChatListRows.open(server.createUser("alice", "alice@mail.example", "secret12"), "alice");
        ((View) ((HeaderBar) chats.binding.audioExtractor).titleView.getParent()).performClick();
        waitFor(() -> true);
        MainActivity main = (MainActivity) chats.requireActivity();
        assertEquals("profile", main.getScreenTag());
        TabBar bar = (TabBar) main.binding.value;
        assertTrue(bar.tabViews.get(3).isSelected());
        bar.tabViews.get(0).performClick();
        waitFor(() -> true);
        assertEquals("chats", main.getScreenTag());
        // The fragment object held since the start must be visible again, so switching tabs keeps
        // that instance alive.
        assertTrue(chats.isVisible());
    }
}
