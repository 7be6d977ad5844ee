/*
 * Bans bob from alice's group through the server, opens the group and checks the member list shows
 * the ban list with bob's single row, then taps the row's last child and expects both the list and
 * the server's ban list to lose him.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ban list shows a banned user; tapping their badge lifts the ban. */
@RunWith(RobolectricTestRunner.class)
public class GroupUnbanTest extends AppTest {
    @Test
    public void liftsABan() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int bob = GroupScreens.user("bob");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\",\"memberIds\":[" + bob + "]}");
        GroupScreens.call(alice, "POST", "conversations/" + group + "/members/" + bob + "/ban", null);
        GroupActivity screen = GroupScreens.open(group);
        // The list holds only banned users here, so one child means bob's row has arrived.
        waitFor(() -> screen.getFoot().membersList.getChildCount() == 1);
        android.view.ViewGroup row = (android.view.ViewGroup) screen.getFoot().membersList.getChildAt(0);
        // the ban list is headed as one and its row's badge lifts the ban
        assertEquals("Banned (1)|bob|\uD83D\uDD13 Unban|", GroupScreens.texts(screen.getFoot().membersSection));
        // The badge is the row's last child, so it is found by position rather than by text.
        row.getChildAt(row.getChildCount() - 1).performClick();
        waitFor(() -> screen.getFoot().membersList.getChildCount() == 0);
        // The GET is made as alice; bob's id must no longer appear among the bans.
        assertFalse(GroupScreens.call2(alice, "GET", "conversations/" + group + "/bans", null).contains("\"id\":" + bob));
    }
}
