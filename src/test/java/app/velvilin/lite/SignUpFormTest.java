/*
 * Runs LoginActivity without the app test base and checks the sign-up form's own rules. Consent
 * must be ticked before the form submits, and the weak-password hint appears only in sign-up mode.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import app.velvilin.lite.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up form's own checks: consent is required, and the weak-password hint. */
@RunWith(RobolectricTestRunner.class)
public class SignUpFormTest {
    @Test
    public void signUpWithoutConsentIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // switchModeButton moves the form into sign-up mode, where the consent box and the hint
        // apply.
        login.binding.switchModeButton.performClick();
        login.binding.username.setText("bob");
        login.binding.signUpField.setText("bob@mail.example");
        login.binding.password.setText("secret123");
        login.binding.primaryButton.performClick();
        assertNotNull(login.binding.consent.getError());
        // The refusal happens before any loading starts, and no next activity is queued.
        assertEquals(false, login.isLoading);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void weakPasswordHintShowsWhileTypingInSignUpOnly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.password.setText("abc");
        // In the starting sign-in mode the hint stays hidden even for this three-letter password.
        assertEquals(View.GONE, login.binding.passwordHint.getVisibility());
        login.binding.switchModeButton.performClick();
        assertEquals(View.VISIBLE, login.binding.passwordHint.getVisibility());
        // Eight letters with no digit still count as weak; at the same length, adding a digit
        // hides the hint.
        login.binding.password.setText("abcdefgh");
        assertEquals(View.VISIBLE, login.binding.passwordHint.getVisibility());
        login.binding.password.setText("abcdefg1");
        assertEquals(View.GONE, login.binding.passwordHint.getVisibility());
    }
}
