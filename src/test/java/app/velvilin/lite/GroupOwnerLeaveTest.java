/*
 * Alice owns a group with bob and carol and makes carol an admin. When alice leaves through the
 * footer's primary button, the main screen must start and the group's ownerId must become carol.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Last-owner rule: an owner who leaves hands the group to an admin, so it is never left without an owner. */
@RunWith(RobolectricTestRunner.class)
public class GroupOwnerLeaveTest extends AppTest {
    @Test
    public void ownershipPassesToAnAdmin() throws Exception {
        int bob = GroupScreens.user("bob"), carol = GroupScreens.user("carol");
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\",\"memberIds\":[" + bob + "," + carol + "]}");
        // Carol is promoted before the screen opens, which makes her the only admin.
        GroupScreens.call(alice, "PATCH", "conversations/" + group + "/members/" + carol + "/role", "{\"role\":\"admin\"}");
        GroupActivity screen = GroupScreens.open(group);
        screen.getFoot().primaryButton.performClick();
        assertEquals(app.velvilin.lite.ui.main.MainActivity.class.getName(), ChatListRows.started());
        // The check is read through bob, since alice is no longer a member.
        assertEquals(carol, GroupScreens.call(bob, "GET", "conversations/" + group, null).path("ownerId").asInt());
    }
}
