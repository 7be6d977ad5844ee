/*
 * Opens a group thread and then a one-to-one chat and taps each header. For each, it checks the
 * intent the app starts, by target class, and for the group also by the conversationId extra.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping the thread header opens the group's info screen for a group and the peer's profile for a chat. */
@RunWith(RobolectricTestRunner.class)
public class ThreadDetailsTest extends AppTest {
    @Test
    public void headerOpensGroupInfoOrProfile() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ThreadActivity thread = ThreadMenuScreen.open(group);
        ((android.view.View) thread.binding.header.titleView.getParent()).performClick();
        // The tap goes to the title view's parent rather than to the title itself; the intent
        // started in response is then read back.
        Intent next = waitForStartedActivity();
        assertEquals(GroupActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default keeps a missing extra from matching the group id.
        assertEquals(group, next.getIntExtra("conversationId", -1));
        ThreadActivity chat = ThreadMenuScreen.open(ThreadMenuScreen.chat());
        ((android.view.View) chat.binding.header.titleView.getParent()).performClick();
        next = waitForStartedActivity();
        // For the chat only the target class is checked; no extra is asserted.
        assertEquals(app.velvilin.lite.ui.people.UserProfileActivity.class.getName(), next.getComponent().getClassName());
    }
}
