/*
 * Bob links a discussion group to a channel that alice belongs to. Alice's channel info then shows
 * a linked-chat row naming it, and tapping that row starts the thread screen for the discussion
 * group.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The linked-chat row of a channel's info opens its discussion group, which the member joins. */
@RunWith(RobolectricTestRunner.class)
public class GroupLinkedChatTest extends AppTest {
    @Test
    public void opensTheLinkedDiscussion() throws Exception {
        int bob = GroupScreens.user("bob");
        int alice = GroupScreens.signIn("alice");
        int channel = GroupScreens.group(bob, "{\"title\":\"News\",\"isChannel\":true,\"memberIds\":[" + alice + "]}");
        int talk = GroupScreens.group(bob, "{\"title\":\"News talk\"}");
        // The PUT links the discussion group to the channel before the screen opens, so the row
        // has a group to show.
        GroupScreens.call(bob, "PUT", "conversations/" + channel + "/discussion", "{\"groupId\":" + talk + "}");
        GroupActivity screen = GroupScreens.open(channel);
        // The test waits for the row to become visible before reading its text.
        waitFor(() -> screen.getHead().chatContainer.getVisibility() == android.view.View.VISIBLE);
        assertTrue(GroupScreens.texts(screen.getHead().chatContainer).contains("News talk"));
        screen.getHead().chatContainer.performClick();
        android.content.Intent opened = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), opened.getComponent().getClassName());
        // The thread must open on the discussion group's id, not the channel's.
        assertEquals(talk, opened.getIntExtra("conversationId", 0));
    }
}
