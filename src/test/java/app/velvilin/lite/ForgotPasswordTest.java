/*
 * Checks that the sign-in form's forgot-password link is visible and that tapping it starts an
 * ACTION_VIEW intent carrying a mailto address for support.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.velvilin.lite.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** "forgot password" on the sign-in form writes to support. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Test
    public void forgotPasswordOpensMailToSupport() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.VISIBLE, login.binding.forgotPassword.getVisibility());
        login.binding.forgotPassword.performClick();
        // Robolectric starts no real activity here; the shadow application records the intent,
        // which is read back for the asserts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:hello@mail.example", intent.getDataString());
    }
}
