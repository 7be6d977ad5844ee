package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** The chats tab lists the user's conversations, pinned first, with last message and unread count, each message counted once. */
@RunWith(RobolectricTestRunner.class)
public class ChatListTest extends AppTest {
    @Test
    public void listShowsConversationsPinnedFirst() throws Exception {
        ConversationListFragment chats = ChatList.open();
        String first = ChatList.row(chats, 0), second = ChatList.row(chats, 1);
        assertTrue(first, first.contains("bob|") && first.contains("hi alice") && first.contains("|1|"));
        assertTrue(second, second.contains("carol|") && second.contains("yo"));
        // messages that a sync of the list counted before their realtime events came are not counted again
        waitFor(() -> app.factory.ServiceLocator.getSocket().connected);
        java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(1);
        server.holdFrames(1, gate);
        for (int i = 1; i <= 3; i++) ChatList.say(server.sessionFor(2), ChatList.withBob, "m" + i);
        app.factory.ServiceLocator.getChatStore().refresher.request();
        waitFor(() -> ChatList.row(chats, 0).contains("m3|"));
        gate.countDown();
        ChatList.say(server.sessionFor(2), ChatList.withBob, "m4");
        waitFor(() -> ChatList.row(chats, 0).contains("m4|"));
        assertTrue(ChatList.row(chats, 0), ChatList.row(chats, 0).contains("|5|"));
    }
}
