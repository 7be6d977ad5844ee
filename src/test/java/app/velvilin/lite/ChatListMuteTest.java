/*
 * Signs alice in, creates a chat with bob through the repository and opens the main screen. It
 * waits until the server reports the chat unmuted and the fragment's list has loaded. Action 5 on
 * the selected chat shows a four-item dialog, and clicking the first item must mute the chat on
 * the server. Running action 5 again on the now-muted chat must unmute it, with no dialog
 * answered.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.Conversation;
import app.velvilin.lite.ui.main.MainActivity;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import screens.ChatListAction;
import screens.ConversationListFragment;

/** Muting selected chats asks for a duration and mutes them on the server; muting all-muted chats unmutes them. */
@RunWith(RobolectricTestRunner.class)
public class ChatListMuteTest extends AppTest {
    /** Syncs the list from the stand-in until the chat's muted flag there is the wanted one. */
    static void waitForServerMuted(int id, boolean muted) {
        waitFor(() -> {
            try {
                // Each poll syncs the store again, because the muted flag is read from the store's
                // state and not fetched directly.
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getStore().syncConversations(c));
            } catch (InterruptedException e) {
                // runBlocking declares InterruptedException, which the lambda cannot throw, so the
                // test fails with an AssertionError instead.
                throw new AssertionError(e);
            }
            return ServiceLocator.getStore().state.getValue().conversations.stream().anyMatch(c -> ((Conversation) c).id == id && ((Conversation) c).notificationsMuted == muted);
        });
    }

    @Test
    public void muteForAnHourThenUnmute() throws Exception {
        Signed.in("alice");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        Conversation conv = (Conversation) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getRepo().getConversation(bob, c));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationListFragment chats = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("chats");
        waitForServerMuted(conv.id, false);
        // Waits for the fragment's own state to report loaded, not just the store, before a
        // selection is made.
        waitFor(() -> chats.listState != null && chats.listState.loaded);

        chats.setSelectedIds(Collections.singleton(conv.id));
        new ChatListAction(chats, 5).invoke();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertEquals(4, items.getAdapter().getCount());
        // performItemClick needs a view, so the adapter builds one for position 0 here.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        waitForServerMuted(conv.id, true);

        chats.setSelectedIds(Collections.singleton(conv.id));
        new ChatListAction(chats, 5).invoke();
        waitForServerMuted(conv.id, false);
    }
}
