/*
 * Types the current password into the Account screen's second input and a new one into the third,
 * taps Change password, and waits until the server accepts the new password for a login.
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

/** A password is changed with the current one; the new one then signs in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPasswordTest extends AppTest {
    @Test
    public void passwordIsChanged() throws Exception {
        Activity account = Settings.row(Settings.open("alice"), "Account");
        Settings.inputs(account).get(1).setText("secret12");
        Settings.inputs(account).get(2).setText("newpass12");
        Settings.view(account, "Change password").performClick();
        // logsIn returns false until the login reply holds a token, so the wait ends only once the
        // new password works.
        waitFor(() -> Settings.logsIn("alice", "newpass12"));
    }
}
