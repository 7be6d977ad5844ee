/*
 * Bob owns a group with alice and carol and makes alice an admin; alice then opens the group
 * screen. Her admin row must show while the owner action button stays hidden. Carol's member sheet
 * must offer two actions named by resource id, and neither "Admin" nor a third action. Bob's sheet
 * must offer neither of the two.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules by role: an admin without manageRights may ban and remove members but may not change their role or hand over the group, and gets no actions on the owner. */
@RunWith(RobolectricTestRunner.class)
public class GroupAdminRightsTest extends AppTest {
    @Test
    public void adminModeratesMembersButNotTheOwner() throws Exception {
        int bob = GroupScreens.user("bob"), carol = GroupScreens.user("carol");
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(bob, "{\"title\":\"Hikers\",\"memberIds\":[" + alice + "," + carol + "]}");
        // Only the role is sent, with no rights named in the body.
        GroupScreens.call(bob, "PATCH", "conversations/" + group + "/members/" + alice + "/role", "{\"role\":\"admin\"}");
        GroupActivity screen = GroupScreens.open(group);
        assertEquals(android.view.View.VISIBLE, screen.getHead().adminRow.getVisibility());
        assertEquals(android.view.View.GONE, screen.getFoot().ownerActionButton.getVisibility());
        GroupScreens.memberRow(screen, carol).performClick();
        String sheet = GroupScreens.texts(GroupScreens.dialog());
        // Each label is wrapped in '|' because the visible texts are joined by '|', so a match
        // must be a whole label.
        assertTrue(sheet, sheet.contains("|" + screen.getString(2131755494) + "|") && sheet.contains("|" + screen.getString(2131755634) + "|"));
        assertFalse(sheet, sheet.contains("|" + "Admin" + "|") || sheet.contains("|" + screen.getString(2131755657) + "|"));
        // The sheet is dismissed so the next read shows bob's sheet rather than carol's.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        GroupScreens.memberRow(screen, bob).performClick();
        sheet = GroupScreens.texts(GroupScreens.dialog());
        assertFalse(sheet, sheet.contains("|" + screen.getString(2131755494) + "|") || sheet.contains("|" + screen.getString(2131755634) + "|"));
    }
}
