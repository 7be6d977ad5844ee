package app.velvilin.lite;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J117: a channel's sender-id and link-preview switches save their settings. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsChannelOptionsTest extends AppTest {
    @Test
    public void channelSwitchesSave() throws Exception {
        GroupAdmin.group(true);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String settings = "conversations/" + GroupAdmin.group + "/settings";
        GroupAdmin.find(GroupAdmin.card(screen, screen.getString(R.string.group_id_visible_title)), MaterialSwitch.class, null).setChecked(true);
        waitFor(() -> GroupAdmin.get(settings).contains("\"hideMembers\":true"));
        GroupAdmin.find(GroupAdmin.card(screen, screen.getString(R.string.group_link_preview_title)), MaterialSwitch.class, null).setChecked(true);
        waitFor(() -> GroupAdmin.get(settings).contains("\"comments\":true"));
    }
}
