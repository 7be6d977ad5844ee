/*
 * The owner opens members' sheets and taps entries by label. Bob is banned, carol is removed and
 * dan receives ownership. The local conversation is watched after each step, and the server's bans
 * list is checked for bob.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From members' sheets the owner bans one member, removes another and hands the group to a third. */
@RunWith(RobolectricTestRunner.class)
public class GroupModerationTest extends AppTest {
    @Test
    public void bansRemovesAndTransfers() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int bob = GroupScreens.user("bob"), carol = GroupScreens.user("carol"), dan = GroupScreens.user("dan");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\",\"memberIds\":[" + bob + "," + carol + "," + dan + "]}");
        GroupActivity screen = GroupScreens.open(group);
        GroupScreens.memberRow(screen, bob).performClick();
        GroupScreens.tap(GroupScreens.dialog(), screen.getString(2131755494));
        // Alice plus three members makes four participants. Banning bob leaves three, and removing
        // carol below leaves two.
        waitFor(() -> screen.conversation.participants.size() == 3);
        GroupScreens.memberRow(screen, carol).performClick();
        GroupScreens.tap(GroupScreens.dialog(), screen.getString(2131755634));
        waitFor(() -> screen.conversation.participants.size() == 2);
        // Only bob appears in the bans list, which tells the first entry apart from the removal
        // done on carol.
        assertTrue(GroupScreens.call2(alice, "GET", "conversations/" + group + "/bans", null).contains("\"id\":" + bob));
        GroupScreens.memberRow(screen, dan).performClick();
        GroupScreens.tap(GroupScreens.dialog(), screen.getString(2131755657));
        // The local conversation reports dan as owner once the transfer completes.
        waitFor(() -> screen.conversation.ownerId == dan);
    }
}
