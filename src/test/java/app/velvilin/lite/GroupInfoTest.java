/*
 * Opens the info screen for a two-member group and checks the header title and the member-count
 * line.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group screen shows the group's title, its member count and its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest extends AppTest {
    @Test
    public void showsTitleCountAndMembers() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int bob = GroupScreens.user("bob");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\",\"memberIds\":[" + bob + "]}");
        GroupActivity screen = GroupScreens.open(group);
        // Waiting until the adapter holds both members, the creator plus bob, ensures the group
        // has loaded before the header and count are read.
        waitFor(() -> screen.memberAdapter.getItemCount() == 2);
        assertEquals("Hikers", ((app.velvilin.lite.ui.HeaderBar) screen.b.headerBar).titleView.getText().toString());
        String count = screen.getHead().membersCount.getText().toString();
        // startsWith lets the count line carry more text after "2 members". The shown text is the
        // assertion message.
        assertTrue(count, count.startsWith("2 members"));
    }
}
