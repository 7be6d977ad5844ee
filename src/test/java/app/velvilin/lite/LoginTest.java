/*
 * Signs in through the login form with a padded, capitalised username and the exact password, and
 * expects the main screen to start.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {
    @Test
    public void logInWithUsernameAndPasswordOpensTheMainScreen() {
        server.createUser("alice", "alice@mail.example", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The stored name is alice; the spaces and the capital A must be normalised away for the
        // login to succeed.
        login.binding.username.setText(" Alice ");
        login.binding.password.setText("secret12");
        login.binding.primaryButton.performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
