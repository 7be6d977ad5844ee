package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Switching the card on sets the new members' message limit (newcomerLimit) to 5, its +30 step adds 30, and a day chip
 * sets the days it holds for (newcomerDays); the card says so.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsMessageLimitTest extends AppTest {
    @Test
    public void stepperSaves() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupAdmin.stepUp(screen, R.string.group_edit_fading_messages_title);
        String title = screen.getString(R.string.group_edit_fading_messages_title), settings = "conversations/" + GroupAdmin.group + "/settings";
        waitFor(() -> GroupAdmin.get(settings).contains("\"newcomerLimit\":35"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        assertTrue(shown, shown.contains("|35|"));
        People.withText(GroupAdmin.card(screen, title), "7 days").performClick();
        waitFor(() -> GroupAdmin.get(settings).contains("\"newcomerDays\":7"));
        shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        // the card says what newcomerLimit does: new members may send that many messages (nothing is cut from the history)
        assertTrue(shown, shown.contains("Message limit for new members|New members: up to 35 messages in their first 7 days|"));
    }
}
