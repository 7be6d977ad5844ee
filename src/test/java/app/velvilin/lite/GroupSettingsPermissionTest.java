/*
 * Flips the media row in the default-permissions card, then checks both the group as the server
 * stores it and the switch the screen shows.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching a default member permission saves it on the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsPermissionTest extends AppTest {
    @Test
    public void permissionSwitchSaves() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupAdmin.rowSwitch(screen, screen.getString(R.string.group_perms_title), screen.getString(R.string.group_perm_media)).performClick();
        // Spaces are removed before matching, so the check holds however the answer spaces its
        // JSON.
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group).replace(" ", "").contains("\"media\":true"));
        // The switch is looked up again, so this reads the row as the screen shows it after the
        // save.
        assertTrue(GroupAdmin.rowSwitch(screen, screen.getString(R.string.group_perms_title), screen.getString(R.string.group_perm_media)).isChecked());
    }
}
