package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Typing a name on the new chat screen finds the user; tapping the result opens a new direct chat with them. */
@RunWith(RobolectricTestRunner.class)
public class PeopleNewChatTest extends AppTest {
    @Test
    public void searchFindsUserAndTapStartsChat() throws Exception {
        int me = People.signIn("alice");
        int bob = People.user("bobby");
        NewChatActivity screen = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        ((EditText) screen.b.inputText).setText("@bob");
        // the search waits for a 300 ms pause in typing
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        waitFor(() -> People.texts(People.layout(screen.b.recyclerView)).contains("@bobby"));
        People.withText(screen.b.recyclerView, "@bobby").performClick();
        Intent open = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), open.getComponent().getClassName());
        String chat = server.call(me, "GET", "conversations/" + open.getIntExtra("conversationId", 0), null);
        assertTrue(chat, chat.contains("\"id\":" + bob));
        assertTrue(screen.isFinishing());
    }
}
