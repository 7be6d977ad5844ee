package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching the card on and stepping it up sets the slow start for new members (slowStartMinutes) on the server, and the card says so. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsAutoDeleteTest extends AppTest {
    @Test
    public void stepperSaves() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String title = screen.getString(R.string.group_edit_autodelete_title), settings = "conversations/" + GroupAdmin.group + "/settings";
        // switching on starts at 30 minutes (the slow start shares the field); the step adds 30
        GroupAdmin.find(GroupAdmin.card(screen, title), com.google.android.material.materialswitch.MaterialSwitch.class, null).setChecked(true);
        waitFor(() -> GroupAdmin.get(settings).contains("\"slowStartMinutes\":30"));
        GroupAdmin.find(GroupAdmin.card(screen, title), android.view.View.class, "+30").performClick();
        waitFor(() -> GroupAdmin.get(settings).contains("\"slowStartMinutes\":60"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        assertTrue(shown, shown.contains("|60|"));
        // the card says what slowStartMinutes does: new members wait before posting (nothing is deleted)
        assertTrue(shown, shown.contains("Slow start for new members|New members can post 1 hours after joining|"));
    }
}
