/*
 * Creates a user, enters a wrong password on LoginActivity and presses the primary button, then
 * waits for the error line. Both the error text and the contact link must show. Clicking the link
 * must start an ACTION_VIEW intent with a mailto URI, read with waitForStartedActivity.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.velvilin.lite.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A failed login shows the error with a contact link that writes to support. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportTest extends AppTest {
    @Test
    public void contactAfterLoginErrorOpensMailToSupport() {
        server.createUser("erin", "erin@mail.example", "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.username.setText("erin");
        login.binding.password.setText("wrong123");
        login.binding.primaryButton.performClick();
        waitFor(() -> login.binding.error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong username or password.", login.binding.error.getText().toString());
        assertEquals(View.VISIBLE, login.binding.contact.getVisibility());
        login.binding.contact.performClick();
        Intent intent = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:hello@mail.example", intent.getDataString());
    }
}
