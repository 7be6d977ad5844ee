/*
 * Checks that the switch in the card titled by the members string reaches the server. The switch
 * is turned on, then the test polls the group's settings until joinApproval reads true.
 */
package app.velvilin.lite;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The join-requests card's switch makes new members wait for approval. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsApprovalTest extends AppTest {
    @Test
    public void approvalSwitchSaves() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        GroupAdmin.find(GroupAdmin.card(screen, screen.getString(R.string.group_edit_members_title)), MaterialSwitch.class, null).setChecked(true);
        // The save does not finish at once, so the settings endpoint is polled instead of read a
        // single time.
        waitFor(() -> GroupAdmin.get("conversations/" + GroupAdmin.group + "/settings").contains("\"joinApproval\":true"));
    }
}
