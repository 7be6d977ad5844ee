/*
 * Signs alice in, switches to the profile tab and taps delete-account, then starts the screen the
 * app asked for. There it ticks the first checkbox, types the password into the first input and
 * confirms. Success shows as the session's user becoming null and the server refusing the old
 * credentials.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.widget.CheckBox;
import app.badge.ProfileFragment;
import app.velvilin.lite.ui.TabBar;

/** From the profile, the account is deleted once the box is ticked and the password given; the session ends. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDeleteAccountTest extends AppTest {
    @Test
    public void accountIsDeletedWithItsPassword() throws Exception {
        Settings.open("alice");
        ((TabBar) Settings.main.binding.value).tabViews.get(3).performClick();
        waitFor(() -> true);
        ((ProfileFragment) Settings.main.getSupportFragmentManager().findFragmentByTag("profile")).binding.deleteAccount.performClick();
        // Robolectric records a started intent but does not launch it, so Settings.started builds
        // the delete screen from that intent.
        Activity delete = Settings.started();
        Settings.find(delete, CheckBox.class).setChecked(true);
        Settings.inputs(delete).get(0).setText("secret12");
        Settings.view(delete, "Delete with password").performClick();
        waitFor(() -> ServiceLocator.getSession().userState.getValue() == null);
        // logsIn looks for a token in the server's login reply, so false means the deleted account
        // no longer accepts its password.
        assertFalse(Settings.logsIn("alice", "secret12"));
    }
}
