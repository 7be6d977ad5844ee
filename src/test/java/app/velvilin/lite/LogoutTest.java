/*
 * Signs dave in, opens the main screen on its profile tab, taps log out and confirms the dialog.
 * It then checks that the login screen is started and that the session no longer reports a
 * logged-in user. Started intents are read in order, so any intent without a component is skipped
 * before the login one is reached.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import app.badge.ProfileFragment;
import app.factory.ServiceLocator;
import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AppTest {
    /** Log out from the profile tab, confirm, and land on the login screen signed out. */
    @Test
    public void logOutFromProfileReturnsToLogin() throws Exception {
        Signed.in("dave");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showTab("profile");
        // Looked up by the tab's tag after showTab, so that its view binding can be driven
        // directly.
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag("profile");
        profile.binding.logoutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next;
        // The main screen first asks for the notification permission.
        while ((next = waitForStartedActivity()).getComponent() == null) continue;
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The session comes from ServiceLocator, the same one the app uses, so this shows the
        // logout cleared the stored session and did not just change screens.
        assertFalse(ServiceLocator.getSession().isLoggedIn());
    }
}
