/*
 * Walks the newcomer card through three saves on one open settings screen: the switch, a day chip,
 * then a permission row. Each step waits for the server's settings to show the change before the
 * next one runs, so every match checks one step's effect.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.android.material.materialswitch.MaterialSwitch;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Switching the newcomer card on gives newcomers the automatic role (14 days, media); a day chip and a permission row change it. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsExemptionsTest extends AppTest {
    @Test
    public void automaticRoleDaysAndPermissionsSave() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String title = screen.getString(R.string.group_edit_exceptions_title), media = screen.getString(R.string.group_perm_media);
        String pin = screen.getString(R.string.group_perm_pin), settings = "conversations/" + GroupAdmin.group + "/settings";
        GroupAdmin.find(GroupAdmin.card(screen, title), MaterialSwitch.class, null).setChecked(true);
        // Turning the switch on sends both defaults, 14 days and media, in one change; the match
        // expects the two fields side by side in that order.
        waitFor(() -> GroupAdmin.get(settings).contains("\"autoRoleDays\":14,\"autoRolePerms\":{\"media\":true}"));
        People.withText(GroupAdmin.card(screen, title), "30 days").performClick();
        // The chip changes only the day count, so autoRoleDays moves from 14 to 30.
        waitFor(() -> GroupAdmin.get(settings).contains("\"autoRoleDays\":30"));
        GroupAdmin.find(GroupAdmin.card(screen, title), View.class, pin).performClick();
        // The pin row adds to the stored map instead of replacing it, so media stays true next to
        // pin.
        waitFor(() -> GroupAdmin.get(settings).contains("\"autoRolePerms\":{\"media\":true,\"pin\":true}"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        // The summary takes the day count from the chip and lists the two permission labels in the
        // order they were set, media then pin.
        assertTrue(shown, shown.contains("First 30 days without: " + media + ", " + pin + "|"));
    }
}
