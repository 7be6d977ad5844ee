package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typing a name in the add-member field suggests the user; tapping the suggestion adds them, and the open screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class GroupAddMemberTest extends AppTest {
    @Test
    public void addsASuggestedMember() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int carol = GroupScreens.user("carol");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        screen.getFoot().memberSearchInput.setText("carol");
        waitFor(() -> {
            GroupScreens.pause(300);
            return screen.getFoot().suggestionList.getChildCount() > 0;
        });
        screen.getFoot().suggestionList.getChildAt(0).performClick();
        waitFor(() -> screen.getFoot().memberSearchInput.getText().length() == 0);
        assertTrue(GroupScreens.call(alice, "GET", "conversations/" + group, null).toString().contains("\"id\":" + carol));
        // the open screen lists carol and counts two members, without reopening it
        waitFor(() -> GroupScreens.listed(screen).contains("|carol|Member|"));
        assertTrue(GroupScreens.texts(screen.getHead().membersCount).startsWith("2 members"));
    }
}
