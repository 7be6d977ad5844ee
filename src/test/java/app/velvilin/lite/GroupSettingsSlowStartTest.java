/*
 * Flips the switch of the card found by this title and picks a chip, waiting after each step until
 * the server's stored slowStartMinutes matches: 30 on switching on, 15 after the chip, 0 after
 * switching off.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The slow-start switch gives newcomers 30 minutes at once, a chip picks other minutes, and off clears it. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsSlowStartTest extends AppTest {
    @Test
    public void switchAndChipsSetSlowStart() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String title = screen.getString(R.string.group_edit_autodelete_title), settings = "conversations/" + GroupAdmin.group + "/settings";
        // find with a null third argument hands back a MaterialSwitch inside the card; setChecked
        // fires its change listener as a tap would.
        GroupAdmin.find(GroupAdmin.card(screen, title), MaterialSwitch.class, null).setChecked(true);
        waitFor(() -> GroupAdmin.get(settings).contains("\"slowStartMinutes\":30"));
        People.withText(GroupAdmin.card(screen, title), "15 min").performClick();
        waitFor(() -> GroupAdmin.get(settings).contains("\"slowStartMinutes\":15"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        // The card must show both the picked number and the sentence built from it.
        assertTrue(shown, shown.contains("|15|") && shown.contains("|New members can post 15 min after joining|"));
        GroupAdmin.find(GroupAdmin.card(screen, title), MaterialSwitch.class, null).setChecked(false);
        // Switching off stores 0 rather than dropping the field, which is what this wait looks
        // for.
        waitFor(() -> GroupAdmin.get(settings).contains("\"slowStartMinutes\":0"));
    }
}
