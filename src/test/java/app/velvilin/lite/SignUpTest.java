/*
 * Fills the sign-up form with username Bob, an e-mail and a password, ticks consent and submits,
 * then waits for MainActivity to start.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign up with username, e-mail and password, consent ticked, opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTest {
    @Test
    public void signUpOpensTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form starts in sign-in mode, so it is switched before the sign-up fields are filled.
        login.binding.switchModeButton.performClick();
        login.binding.username.setText("Bob");
        login.binding.signUpField.setText("bob@mail.example");
        login.binding.password.setText("secret123");
        // The click ticks the consent box; without it the form refuses to submit, as
        // SignUpFormTest checks.
        login.binding.consent.performClick();
        login.binding.primaryButton.performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
