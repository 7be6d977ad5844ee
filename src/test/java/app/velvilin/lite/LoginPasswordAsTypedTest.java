/*
 * Logs in a user whose password has outer and inner spaces and mixed case, typing a padded
 * uppercase username, and expects the main screen to start.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login normalisation: the username is trimmed and lowercased, the password is sent exactly as typed. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordAsTypedTest extends AppTest {
    @Test
    public void passwordKeepsItsSpacesAndCase() {
        server.createUser("carol", "carol@mail.example", " Secret 12 ");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Spaces, a tab and upper case surround the stored name carol; the login succeeds only if
        // they are stripped and lowercased while the password keeps its spaces.
        login.binding.username.setText("  CAROL\t");
        login.binding.password.setText(" Secret 12 ");
        login.binding.primaryButton.performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
