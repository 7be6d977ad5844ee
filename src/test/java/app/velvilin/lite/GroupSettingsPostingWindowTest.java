package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Moving the posting window's start 30 minutes later saves the window in UTC minutes; the card shows it in local time. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsPostingWindowTest extends AppTest {
    @Test
    public void shiftingStartSavesUtcWindow() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String title = screen.getString(R.string.group_edit_busy_title);
        GroupAdmin.find(GroupAdmin.card(screen, title), MaterialSwitch.class, null).setChecked(true);
        GroupAdmin.find(GroupAdmin.card(screen, title), android.view.View.class, "+30").performClick();
        // local 02:00..02:00 moved to 02:30..02:00 is 00:30..00:00 UTC
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings").contains("\"postFrom\":30"));
        String shown = GroupAdmin.texts(GroupAdmin.card(screen, title));
        assertTrue(shown, shown.contains("02:30"));
    }
}
