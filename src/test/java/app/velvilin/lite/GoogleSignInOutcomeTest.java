/*
 * Runs two Google sign-in attempts on one LoginActivity. With an account installed but a null
 * token, the attempt must end with no error shown and the button enabled again. With the token
 * "forged" the server refuses it, so the form must show "Google sign-in failed." and re-enable the
 * button.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.credentials.GoogleAccountStandIn;

/** Google sign-in's other outcomes: closing the chooser changes nothing; a token the server refuses shows google_auth_failed. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInOutcomeTest extends AppTest {
    @Test
    public void cancelIsSilentAndARefusedTokenShowsTheError() {
        // A null token is the case this test treats as the chooser being closed.
        GoogleAccountStandIn.install(RuntimeEnvironment.getApplication(), "bob@mail.example", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.googleSignIn.performClick();
        // Waiting for isLoading to clear means the asserts below see the finished state, not the
        // one during the attempt.
        waitFor(() -> !login.isLoading);
        assertNotEquals(View.VISIBLE, login.binding.error.getVisibility());
        assertTrue(login.binding.googleSignIn.isEnabled());

        GoogleAccountStandIn.install(RuntimeEnvironment.getApplication(), "bob@mail.example", "forged");
        login.binding.googleSignIn.performClick();
        // Both conditions are awaited so the error text is read only once the attempt has fully
        // ended.
        waitFor(() -> login.binding.error.getVisibility() == View.VISIBLE && !login.isLoading);
        assertEquals("Google sign-in failed.", login.binding.error.getText().toString());
        assertTrue(login.binding.googleSignIn.isEnabled());
    }
}
