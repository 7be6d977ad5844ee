/*
 * Taps two quiet-hours presets in turn on one settings screen. Each time it checks the UTC minutes
 * the server stores against the local times the card shows.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A quiet-hours preset chip sets the posting window at once, saved in UTC minutes and shown in local time; an overnight preset is said to be one. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsQuietPresetTest extends AppTest {
    @Test
    public void presetSetsTheWindow() throws Exception {
        // Fixing the zone at GMT+2 makes the local-to-UTC shift a known 120 minutes, and every
        // expected value below depends on it.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String title = screen.getString(R.string.group_edit_busy_title);
        // The window card is switched on before a preset chip is tapped.
        GroupAdmin.find(GroupAdmin.card(screen, title), MaterialSwitch.class, null).setChecked(true);
        People.withText(GroupAdmin.card(screen, title), "08:00\u201320:00").performClick();
        // local 08:00..20:00 is 06:00..18:00 UTC
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings").contains("\"postFrom\":360,\"postTo\":1080"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        // getPostFrom reads 360, the UTC start, while the card shows 08:00, so the screen keeps
        // UTC and converts only for display.
        assertTrue(shown, shown.contains("|08:00|") && shown.contains("|20:00|") && screen.getSettings().getPostFrom() == 360);
        People.withText(GroupAdmin.card(screen, title), "22:00\u201306:00").performClick();
        // 22:00 local is 20:00 UTC, 1200 minutes, and 06:00 local is 04:00 UTC, 240 minutes; a
        // postFrom above postTo is how the overnight window is stored.
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings").contains("\"postFrom\":1200,\"postTo\":240"));
        shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        // With the start after the end, the summary marks the window as overnight, and the card's
        // window header is shown too.
        assertTrue(shown, shown.contains("Posting allowed 22:00\u201306:00 (overnight)|") && shown.contains(screen.getString(R.string.group_post_window_header)));
    }
}
