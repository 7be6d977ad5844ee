package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In a member's sheet the owner picks Admin; the server records the role and the open list shows it; the sheet opened again demotes the member. */
@RunWith(RobolectricTestRunner.class)
public class GroupRoleTest extends AppTest {
    @Test
    public void makesAMemberAdmin() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int bob = GroupScreens.user("bob");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\",\"memberIds\":[" + bob + "]}");
        GroupActivity screen = GroupScreens.open(group);
        GroupScreens.memberRow(screen, bob).performClick();
        GroupScreens.tap(GroupScreens.dialog(), "Admin");
        waitFor(() -> GroupScreens.call2(alice, "GET", "conversations/" + group + "/members", null).contains("\"role\":\"admin\""));
        // the open screen's list shows bob as admin, and his sheet, opened again, demotes him
        waitFor(() -> GroupScreens.listed(screen).contains("|bob|Admin|"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        GroupScreens.memberRow(screen, bob).performClick();
        GroupScreens.tap(GroupScreens.dialog(), "Member");
        waitFor(() -> GroupScreens.listed(screen).contains("|bob|Member|"));
        assertTrue(GroupScreens.call2(alice, "GET", "conversations/" + group + "/members", null).contains("\"role\":\"member\""));
    }
}
