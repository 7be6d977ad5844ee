package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J113: switching the card on and stepping it up sets the new members' message limit (newcomerLimit) on the server, and the card says so. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsMessageLimitTest extends AppTest {
    @Test
    public void stepperSaves() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupAdmin.stepUp(screen, R.string.group_edit_fading_messages_title);
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings").contains("\"newcomerLimit\":30"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, screen.getString(R.string.group_edit_fading_messages_title)));
        assertTrue(shown, shown.contains("|30|"));
        // the card says what newcomerLimit does: new members may send that many messages (nothing is cut from the history)
        assertTrue(shown, shown.contains("Message limit for new members|New members: up to 30 messages in their first 0 days|"));
    }
}
