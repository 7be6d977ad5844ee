/*
 * Checks that a manual refresh picks up a message the list had not yet seen. Bob's session posts
 * "news", then the refresh listener, read by reflection from SwipeRefreshLayout's private
 * mListener, is called as a pull would call it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import screens.ConversationListFragment;

/** Pulling the list down reloads it from the server and stops the spinner. */
@RunWith(RobolectricTestRunner.class)
public class ChatListRefreshTest extends AppTest {
    @Test
    public void pullReloadsTheList() throws Exception {
        ConversationListFragment chats = ChatList.open();
        // The message is sent by another session after the list loaded, so only a reload can bring
        // it in.
        ChatList.say(server.sessionFor(2), ChatList.withBob, "news");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) chats.binding.eglState;
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> ChatList.row(chats, 0).contains("news") && !swipe.isRefreshing());
        // Row 1 must not also show it, so the message appears once and not twice.
        assertFalse(ChatList.row(chats, 1).contains("news"));
    }
}
