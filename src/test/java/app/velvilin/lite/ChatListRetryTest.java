package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import org.eclipse.jetty.server.Server;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import screens.ChatKey;
import screens.ConversationListFragment;

/** J026: a list that failed to load shows the error panel; its retry button loads the list once the server answers again. */
@RunWith(RobolectricTestRunner.class)
public class ChatListRetryTest extends AppTest {
    @Test
    public void retryAfterANetworkErrorLoadsTheList() throws Exception {
        int alice = server.createUser("alice", "alice@mail.example", "secret12");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        Server jetty = ReflectionHelpers.getField(server, "server");
        jetty.getConnectors()[0].stop();
        ConversationListFragment chats = ChatListRows.open(alice, "alice");
        View panel = (View) chats.binding.context;
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        ((org.eclipse.jetty.server.ServerConnector) jetty.getConnectors()[0]).start();
        ((View) chats.binding.muxer).performClick();
        waitFor(() -> ChatListRows.indexOf(chats, ChatKey.class) >= 0);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
