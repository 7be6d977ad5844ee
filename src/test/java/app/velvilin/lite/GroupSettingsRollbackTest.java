package app.velvilin.lite;

import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** When the server refuses a change (the group was dissolved meanwhile), the screen puts the setting and permission the server stored back, also after two quick changes. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsRollbackTest extends AppTest {
    @Test
    public void refusedChangesRollBack() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        server.call(GroupAdmin.owner, "DELETE", "conversations/" + GroupAdmin.group, null);
        String approval = screen.getString(R.string.group_edit_members_title);
        GroupAdmin.find(GroupAdmin.card(screen, approval), MaterialSwitch.class, null).setChecked(true);
        waitFor(() -> !screen.getSettings().getApproveMembers());
        assertFalse(GroupAdmin.find(GroupAdmin.card(screen, approval), MaterialSwitch.class, null).isChecked());
        String perms = screen.getString(R.string.group_perms_title), media = screen.getString(R.string.group_perm_media);
        GroupAdmin.rowSwitch(screen, perms, media).performClick();
        waitFor(() -> !GroupAdmin.rowSwitch(screen, perms, media).isChecked());
        assertFalse(screen.getPermsMap().containsKey("media") && screen.getPermsMap().get("media"));

        // Two quick changes that both fail end on what the server stored, not on the first change.
        int toasts = ShadowToast.shownToastCount();
        GroupAdmin.find(GroupAdmin.card(screen, approval), MaterialSwitch.class, null).setChecked(true);
        GroupAdmin.find(GroupAdmin.card(screen, approval), MaterialSwitch.class, null).setChecked(false);
        GroupAdmin.rowSwitch(screen, perms, media).performClick();
        GroupAdmin.rowSwitch(screen, perms, media).performClick();
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 4);
        assertFalse(GroupAdmin.find(GroupAdmin.card(screen, approval), MaterialSwitch.class, null).isChecked());
        assertFalse(GroupAdmin.rowSwitch(screen, perms, media).isChecked());
    }
}
