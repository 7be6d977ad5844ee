package app.velvilin.lite;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A channel's hide-subscribers (hideMembers) and comments switches save their settings, and the cards say what each does. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsChannelOptionsTest extends AppTest {
    @Test
    public void channelSwitchesSave() throws Exception {
        GroupAdmin.group(true);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String settings = "conversations/" + GroupAdmin.group + "/settings";
        GroupAdmin.find(GroupAdmin.card(screen, screen.getString(R.string.group_id_visible_title)), MaterialSwitch.class, null).setChecked(true);
        waitFor(() -> GroupAdmin.get(settings).contains("\"hideMembers\":true"));
        // each card says what its stored setting does: hideMembers hides the subscribers, comments opens posts to comments
        String hide = GroupAdmin.texts(GroupAdmin.card(screen, screen.getString(R.string.group_id_visible_title)));
        org.junit.Assert.assertTrue(hide, hide.contains("Hide subscribers|Subscribers see only the admins|"));
        GroupAdmin.find(GroupAdmin.card(screen, screen.getString(R.string.group_link_preview_title)), MaterialSwitch.class, null).setChecked(true);
        waitFor(() -> GroupAdmin.get(settings).contains("\"comments\":true"));
        String comments = GroupAdmin.texts(GroupAdmin.card(screen, screen.getString(R.string.group_link_preview_title)));
        org.junit.Assert.assertTrue(comments, comments.contains("Comments|Subscribers can comment on posts|"));
    }
}
