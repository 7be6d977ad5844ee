/*
 * Checks that one chat-list action, run on the fragment tagged "chats" of a freshly set-up main
 * screen, makes the app start ThreadActivity. The test signs alice in, builds MainActivity,
 * invokes ChatListAction with 8, and then polls Robolectric's record of started activities until a
 * ThreadActivity intent turns up.
 */
package app.velvilin.lite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.velvilin.lite.ui.main.MainActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import screens.ChatListAction;
import screens.ConversationListFragment;

/** The chat list's overflow first option opens the chat with yourself. */
@RunWith(RobolectricTestRunner.class)
public class SavedMessagesTest extends AppTest {
    @Test
    public void savedMessagesOpensTheThread() throws Exception {
        Signed.in("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationListFragment chats = (ConversationListFragment) main.getSupportFragmentManager().findFragmentByTag("chats");
        new ChatListAction(chats, 8).invoke();
        waitFor(() -> {
            // getNextStartedActivity takes each recorded intent off the record as it returns it.
            // Each poll therefore sees the next start in order, and a start of some other screen
            // is consumed and skipped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An implicit intent has no component, so the null check keeps such an intent from
            // failing the comparison.
            return next != null && next.getComponent() != null && ThreadActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
