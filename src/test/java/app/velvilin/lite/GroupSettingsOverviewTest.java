/*
 * Seeds two restrictions on the server before the settings screen opens, then reads the text of
 * the screen's header bar to check the count it shows.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The header counts the restrictions the group has on (slow mode and a stop word here). */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsOverviewTest extends AppTest {
    @Test
    public void headerCountsRestrictionsOn() throws Exception {
        GroupAdmin.group(false);
        // The PATCH runs before settings() builds the screen, so the count comes from the screen's
        // first load.
        server.call(GroupAdmin.owner, "PATCH", "conversations/" + GroupAdmin.group + "/settings", "{\"slowModeSeconds\":30,\"stopWords\":[\"spam\"]}");
        GroupSettingsActivity screen = GroupAdmin.settings();
        HeaderBar header = (HeaderBar) screen.getBinding().headerView;
        String shown = GroupAdmin.texts(header);
        // Slow mode of 30 seconds plus one stop word make two restrictions, hence the 2.
        assertTrue(shown, shown.contains("2 notices on|"));
    }
}
