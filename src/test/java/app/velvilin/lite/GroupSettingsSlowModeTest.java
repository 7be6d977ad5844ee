package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J112: switching the card on and stepping it up sets slow mode on the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsSlowModeTest extends AppTest {
    @Test
    public void stepperSaves() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupAdmin.stepUp(screen, R.string.group_edit_slowmode_title);
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings").contains("\"slowModeSeconds\":30"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, screen.getString(R.string.group_edit_slowmode_title)));
        assertTrue(shown, shown.contains("|30|"));
    }
}
