/*
 * Starts MainActivity without the AppTest base and without signing anyone in, and expects the
 * first started intent to target LoginActivity.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void signedOutStartGoesToLogin() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity hands back the queued intents in start order, so this is the
        // first one MainActivity launched.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
