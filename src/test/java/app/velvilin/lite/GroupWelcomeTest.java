package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member who can't edit the group reads its welcome text from the footer. */
@RunWith(RobolectricTestRunner.class)
public class GroupWelcomeTest extends AppTest {
    @Test
    public void readsTheWelcomeText() throws Exception {
        int bob = GroupScreens.user("bob");
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(bob, "{\"title\":\"Hikers\",\"memberIds\":[" + alice + "]}");
        GroupScreens.call(bob, "PATCH", "conversations/" + group + "/welcome", "{\"enabled\":true,\"text\":\"Be kind\"}");
        GroupActivity screen = GroupScreens.open(group);
        // the row shows from the start; it opens the welcome once its load has given it the listener
        waitFor(() -> screen.getFoot().footerRow.getVisibility() == android.view.View.VISIBLE && screen.getFoot().footerRow.hasOnClickListeners());
        screen.getFoot().footerRow.performClick();
        assertTrue(GroupScreens.texts(GroupScreens.dialog()).contains("Be kind"));
    }
}
