/*
 * Alice, a plain member, leaves bob's group with the footer's primary button. The main screen must
 * start, and bob's view of the group must no longer contain her id.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member leaves with the footer button; the server drops them and the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GroupLeaveTest extends AppTest {
    @Test
    public void leavesTheGroup() throws Exception {
        int bob = GroupScreens.user("bob");
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(bob, "{\"title\":\"Hikers\",\"memberIds\":[" + alice + "]}");
        GroupActivity screen = GroupScreens.open(group);
        screen.getFoot().primaryButton.performClick();
        assertEquals(app.velvilin.lite.ui.main.MainActivity.class.getName(), ChatListRows.started());
        // This is a text match on "id":<alice> in bob's JSON, so it relies on member entries
        // carrying an id key.
        assertFalse(GroupScreens.call2(bob, "GET", "conversations/" + group, null).contains("\"id\":" + alice));
    }
}
