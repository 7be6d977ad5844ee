/*
 * The owner opens bob's member sheet, taps the Send messages entry and waits for the server's
 * member list to show that permission off.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a member's sheet the owner switches off a permission; the server records it. */
@RunWith(RobolectricTestRunner.class)
public class GroupPermissionTest extends AppTest {
    @Test
    public void switchesAPermissionOff() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int bob = GroupScreens.user("bob");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\",\"memberIds\":[" + bob + "]}");
        GroupActivity screen = GroupScreens.open(group);
        GroupScreens.memberRow(screen, bob).performClick();
        // Tapping the entry by label turns the permission off, as the server check below shows.
        GroupScreens.tap(GroupScreens.dialog(), "Send messages");
        // The member list is polled until it carries "send":false.
        waitFor(() -> GroupScreens.call2(alice, "GET", "conversations/" + group + "/members", null).contains("\"send\":false"));
    }
}
