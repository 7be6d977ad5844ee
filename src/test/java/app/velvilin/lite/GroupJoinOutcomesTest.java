/*
 * Covers two outcomes of joining a public group by handle that do not make the user a member. Bob
 * makes one group that needs approval and another where alice is banned. Joining the first must
 * close the join screen with a toast and leave a pending request. Joining the second must keep the
 * screen open, re-enable the button with a different label and show a toast.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining by handle: a group that approves members takes a request and the screen says so and closes; a banned user is refused, told why and may retry. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinOutcomesTest extends AppTest {
    @Test
    public void approvalAndRefusal() throws Exception {
        int bob = GroupScreens.user("bob");
        int alice = GroupScreens.signIn("alice");
        int vetted = GroupScreens.group(bob, "{\"title\":\"Vetted\"}");
        // Each group is first made public with a handle so it can be joined by name. Join approval
        // is a separate settings call.
        GroupScreens.call(bob, "PATCH", "conversations/" + vetted, "{\"isPublic\":true,\"username\":\"vetted\"}");
        GroupScreens.call(bob, "PATCH", "conversations/" + vetted + "/settings", "{\"joinApproval\":true}");
        int closed = GroupScreens.group(bob, "{\"title\":\"Closed\"}");
        GroupScreens.call(bob, "PATCH", "conversations/" + closed, "{\"isPublic\":true,\"username\":\"closed\"}");
        // Alice is banned before she tries, which makes this group the refused case.
        GroupScreens.call(bob, "POST", "conversations/" + closed + "/members/" + alice + "/ban", null);

        app.velvilin.lite.ui.group.JoinGroupActivity screen = GroupScreens.join("vetted");
        // The same view id is the join button in both screens.
        screen.findViewById(2131230769).performClick();
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(2131755763), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Bob, as owner, reads the pending requests, and alice's id there shows her request was
        // stored.
        assertTrue(GroupScreens.call2(bob, "GET", "conversations/" + vetted + "/join-requests", null).contains("\"id\":" + alice));

        app.velvilin.lite.ui.group.JoinGroupActivity refused = GroupScreens.join("closed");
        android.widget.TextView button = refused.findViewById(2131230769);
        button.performClick();
        // The button is enabled again once the attempt ends. That is the signal to read its new
        // label and confirm the screen stayed open.
        waitFor(() -> button.isEnabled());
        assertEquals(refused.getString(2131755596), button.getText().toString());
        assertFalse(refused.isFinishing());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
    }
}
