package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J118: the newcomer card sets how many days the newcomer rules last and which permissions newcomers get meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsExemptionsTest extends AppTest {
    @Test
    public void daysAndPermissionsSave() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String title = screen.getString(R.string.group_edit_exceptions_title), media = screen.getString(R.string.group_perm_media);
        String settings = "conversations/" + GroupAdmin.group + "/settings";
        GroupAdmin.stepUp(screen, R.string.group_edit_exceptions_title);
        waitFor(() -> GroupAdmin.get(settings).contains("\"autoRoleDays\":30"));
        GroupAdmin.find(GroupAdmin.card(screen, title), View.class, media).performClick();
        waitFor(() -> GroupAdmin.get(settings).contains("\"autoRolePerms\":{\"media\":true}"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        assertTrue(shown, shown.contains("First 30 days without: " + media + "|"));
    }
}
