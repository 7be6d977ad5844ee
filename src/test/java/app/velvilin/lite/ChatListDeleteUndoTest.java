/*
 * Signs alice in, creates a chat with bob through the repository, syncs the store and waits until
 * the fragment's list state holds the chat. Action 6 on the selected chat then runs twice. The
 * first time, the undo bar is clicked; this must hide the bar, clear the selection and keep the
 * chat. The second time, the bar is left to time out, and the chat must then leave the list.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.ui.main.MainActivity;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import screens.ChatListAction;
import screens.ConversationListFragment;

/** Deleting selected conversations waits 3 s behind an undo bar; undo keeps them, else they are left. */
@RunWith(RobolectricTestRunner.class)
public class ChatListDeleteUndoTest extends AppTest {
    /**
     * listState is null until the fragment gets its first state, so this returns false instead of
     * throwing.
     */
    static boolean listed(ConversationListFragment chats, int id) {
        return chats.listState != null && chats.listState.conversations.stream().anyMatch(c -> ((Conversation) c).id == id);
    }

    @Test
    public void undoWithinThreeSecondsKeepsTheChatAfterItItIsLeft() throws Exception {
        Signed.in("alice");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        Conversation conv = (Conversation) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getRepo().getConversation(bob, c));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationListFragment chats = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("chats");
        // Runs one blocking sync of the store so the new chat can reach the fragment's list state.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getStore().syncConversations(c));
        waitFor(() -> listed(chats, conv.id));
        View undoBar = (View) chats.binding.sourceUri;

        chats.setSelectedIds(Collections.singleton(conv.id));
        new ChatListAction(chats, 6).invoke();
        assertEquals(View.VISIBLE, undoBar.getVisibility());
        ((View) chats.binding.progress).performClick();
        assertEquals(View.GONE, undoBar.getVisibility());
        assertTrue(((List<?>) chats.selection.q).isEmpty() && listed(chats, conv.id));

        chats.setSelectedIds(Collections.singleton(conv.id));
        new ChatListAction(chats, 6).invoke();
        long start = SystemClock.uptimeMillis();
        waitFor(() -> undoBar.getVisibility() == View.GONE);
        // waitFor moves the main looper's clock 20 ms per turn, so reaching GONE takes about 150
        // turns; the elapsed uptime shows the bar stayed up for at least 3000 ms.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        // The chat is expected to leave the list only after the bar has gone.
        waitFor(() -> !listed(chats, conv.id));
    }
}
