/*
 * Drives the slow-mode card of the group settings screen and checks each change twice: in the
 * settings the server stores and in the texts the card shows.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching the card on sets 30 seconds of slow mode, its +30 step adds 30, and a chip picks other seconds; the card shows each. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsSlowModeTest extends AppTest {
    @Test
    public void stepperSaves() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        // One step from the starting state is expected to store 60 seconds.
        GroupAdmin.stepUp(screen, R.string.group_edit_slowmode_title);
        String title = screen.getString(R.string.group_edit_slowmode_title), settings = "conversations/" + GroupAdmin.group + "/settings";
        waitFor(() -> GroupAdmin.get(settings).contains("\"slowModeSeconds\":60"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        // The pipes around 60 make it match a whole text of the card, so a 160 or 600 shown there
        // would not pass.
        assertTrue(shown, shown.contains("|60|"));
        // The chip is found by its label inside the card; picking it replaces the value rather
        // than adding to it, as the stored 300 shows.
        People.withText(GroupAdmin.card(screen, title), "5 min").performClick();
        waitFor(() -> GroupAdmin.get(settings).contains("\"slowModeSeconds\":300"));
        shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        assertTrue(shown, shown.contains("|300|"));
    }
}
