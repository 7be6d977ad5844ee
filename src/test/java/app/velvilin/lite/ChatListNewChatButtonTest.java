/*
 * Opens alice's chat list through ChatListRows, clicks the view held in binding.videoExtractor and
 * expects NewChatActivity to be the activity started.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.velvilin.lite.ui.people.NewChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The floating button opens the new chat screen. */
@RunWith(RobolectricTestRunner.class)
public class ChatListNewChatButtonTest extends AppTest {
    @Test
    public void floatingButtonOpensNewChat() {
        // The binding field needs a cast to View before it can be clicked.
        View button = (View) ChatListRows.open(server.createUser("alice", "alice@mail.example", "secret12"), "alice").binding.videoExtractor;
        button.performClick();
        assertEquals(NewChatActivity.class.getName(), ChatListRows.started());
    }
}
