/*
 * Checks that opening the main screen as a signed-in user, while the server requires client
 * version 213, leads to UpdateActivity being started. The redirect is polled for rather than
 * expected at once.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.login.UpdateActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the server says client_update_required, the open screen gives way to the update screen. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest extends AppTest {
    @Test
    public void serverRequiringANewerClientOpensTheUpdateScreen() throws Exception {
        Signed.in("dora");
        System.setProperty("stub.minClientVersion", "213");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-element array lets the lambda keep the last started class name, since a lambda
        // cannot assign a local variable.
        String[] started = new String[1];
        waitFor(() -> {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Each poll takes one recorded intent off the queue, so earlier started activities are
            // passed over until UpdateActivity turns up; intents without a component are skipped.
            if (next != null && next.getComponent() != null) started[0] = next.getComponent().getClassName();
            return UpdateActivity.class.getName().equals(started[0]);
        });
        assertEquals(UpdateActivity.class.getName(), started[0]);
    }
}
