/*
 * Opens a join-group screen without a signed-in session and checks that it redirects to login
 * instead of staying open. Unlike the other tests here, the class does not extend AppTest.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginRedirectTest {
    /** BaseActivity.ensureLoggedIn: signed out, a login-required screen closes and login opens on a cleared task. */
    @Test
    public void signedOutScreenSendsToLoginOnAClearedTask() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), JoinGroupActivity.class).putExtra("handle", "team");
        JoinGroupActivity screen = Robolectric.buildActivity(JoinGroupActivity.class, open).setup().get();
        // Robolectric records started intents instead of launching them, so the redirect is read
        // back from the application's shadow.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The flags are compared with equals, so any extra flag on the login intent fails the
        // test; together these two start login alone in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(screen.isFinishing());
    }
}
