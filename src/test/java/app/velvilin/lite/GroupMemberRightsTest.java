/*
 * Alice joins bob's group as a plain member alongside carol. The test checks that managing
 * controls are hidden from her: the admin row, avatar editing, the owner action button and every
 * header action but one. Carol's sheet must still show the Send messages entry but none of the
 * role or moderation entries.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules by role: a plain member gets no editing, delete or settings controls, and another member's sheet offers them neither roles nor moderation. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberRightsTest extends AppTest {
    @Test
    public void plainMemberGetsNoManagingControls() throws Exception {
        int bob = GroupScreens.user("bob"), carol = GroupScreens.user("carol");
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(bob, "{\"title\":\"Hikers\",\"memberIds\":[" + alice + "," + carol + "]}");
        GroupActivity screen = GroupScreens.open(group);
        assertEquals(android.view.View.GONE, screen.getHead().adminRow.getVisibility());
        assertEquals(android.view.View.GONE, screen.getHead().editAvatarButton.getVisibility());
        assertEquals(android.view.View.GONE, screen.getFoot().ownerActionButton.getVisibility());
        // A single header action remains here, while the channel owner in
        // GroupLinkedDiscussionTest reaches settings through action index 1.
        assertEquals(1, ((app.velvilin.lite.ui.HeaderBar) screen.b.headerBar).getActions().getChildCount());
        GroupScreens.memberRow(screen, carol).performClick();
        String sheet = GroupScreens.texts(GroupScreens.dialog());
        assertTrue(sheet, sheet.contains("Send messages"));
        // Each label is wrapped in '|' so only whole entries match. GroupModerationTest taps these
        // same three string ids to ban, remove and transfer ownership, so this asserts that those
        // entries are absent.
        assertFalse(sheet, sheet.contains("|" + "Admin" + "|") || sheet.contains("|" + screen.getString(2131755494) + "|") || sheet.contains("|" + screen.getString(2131755634) + "|") || sheet.contains("|" + screen.getString(2131755657) + "|"));
    }
}
