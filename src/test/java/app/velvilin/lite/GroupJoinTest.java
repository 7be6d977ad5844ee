/*
 * Follows a public group's g/<handle> link through two screens. Robolectric only records started
 * activities, so the test builds the join screen itself from the intent the link screen started.
 * Join is clicked only after the button is enabled and the card shows the group's handle. Success
 * means the thread screen starts for this group and bob sees two members.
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

/** A g/<handle> link opens the join screen with the group's card; Join makes the user a member and opens the group. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest extends AppTest {
    @Test
    public void joinsAPublicGroupFromItsLink() throws Exception {
        int bob = GroupScreens.user("bob");
        int group = GroupScreens.group(bob, "{\"title\":\"Hikers\"}");
        // Making the group public with a handle is what lets the g/hikers link resolve to it.
        GroupScreens.call(bob, "PATCH", "conversations/" + group, "{\"isPublic\":true,\"username\":\"hikers\"}");
        GroupScreens.signIn("alice");
        org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.LinkActivity.class, new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://velvilin.example/g/hikers"))).setup();
        android.content.Intent link = waitForStartedActivity();
        assertEquals(app.velvilin.lite.ui.group.JoinGroupActivity.class.getName(), link.getComponent().getClassName());
        // The recorded intent is replayed here so the join screen runs with the same extras the
        // link screen passed.
        app.velvilin.lite.ui.group.JoinGroupActivity screen = org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.group.JoinGroupActivity.class, link).setup().get();
        android.view.View card = screen.findViewById(android.R.id.content);
        android.view.View join = screen.findViewById(2131230769);
        // Waiting on both conditions ensures the card has loaded the group and the button can act
        // before it is clicked.
        waitFor(() -> join.isEnabled() && GroupScreens.texts(card).contains("@hikers"));
        join.performClick();
        android.content.Intent opened = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(group, opened.getIntExtra("conversationId", 0));
        // Checked through bob, the owner, memberCount 2 shows alice joined.
        assertTrue(GroupScreens.call2(bob, "GET", "conversations/" + group, null).contains("\"memberCount\":2"));
    }
}
