/*
 * Alice opens the new-group form from the new-chat entry given by a resource id, and the form must
 * be in channel mode. Entering "News" and tapping the action button must open ThreadActivity. The
 * server's record for that conversation must then carry the title and the word channel.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.people.NewChatActivity;
import app.velvilin.lite.ui.people.NewGroupActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the new-chat screen the user starts a new channel and creates it; the server makes a channel. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateChannelTest extends AppTest {
    @Test
    public void createsAChannel() throws Exception {
        int alice = GroupScreens.signIn("alice");
        NewGroupActivity form = GroupScreens.newGroupFrom(2131755962);
        // Checked before typing, so the form being filled is the channel one.
        assertTrue(form.isChannel);
        ((android.widget.EditText) form.b.inputText).setText("News");
        ((android.view.View) form.b.actionButton).performClick();
        android.content.Intent opened = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), opened.getComponent().getClassName());
        // The id comes from the started intent's conversationId extra, with 0 as the default if it
        // is absent.
        String channel = GroupScreens.call2(alice, "GET", "conversations/" + opened.getIntExtra("conversationId", 0), null);
        assertTrue(channel, channel.contains("\"title\":\"News\"") && channel.contains("channel"));
    }
}
