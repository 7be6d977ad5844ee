/*
 * Walks the group-creation form end to end under Robolectric. A signed-in user fills in a title
 * and a search text, picks one found user and taps the action button. The test expects a thread
 * screen to start, then checks the new group on the server through the picked member's own
 * account, which also shows that member really belongs to it.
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

/** From the new-chat screen the user starts a new group, names it, picks a member found by search and creates it; the group opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest extends AppTest {
    @Test
    public void createsAGroupWithAPickedMember() throws Exception {
        GroupScreens.signIn("alice");
        int bob = GroupScreens.user("bob");
        NewGroupActivity form = GroupScreens.newGroupFrom(2131755963);
        ((android.widget.EditText) form.b.inputText).setText("Hikers");
        ((android.widget.EditText) form.b.editText).setText("bob");
        // The search text is set before picking, so the member is picked from the search results
        // for "bob".
        GroupScreens.pick(form, bob);
        ((android.view.View) form.b.actionButton).performClick();
        android.content.Intent opened = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), opened.getComponent().getClassName());
        // The conversation id comes from the started intent's extra, with 0 as the fallback when
        // the extra is absent.
        String group = GroupScreens.call2(bob, "GET", "conversations/" + opened.getIntExtra("conversationId", 0), null);
        // The JSON is matched as raw text, so exact key spelling matters. memberCount 2 is the
        // creator plus bob, and the group must not be a channel. Passing the body as the message
        // prints it when the check fails.
        assertTrue(group, group.contains("\"title\":\"Hikers\"") && group.contains("\"memberCount\":2") && !group.contains("\"type\":\"channel\""));
    }
}
