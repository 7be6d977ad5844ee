/*
 * Opens a group link while signed out and follows it through login. LinkActivity must start login
 * and finish. Once alice is signed in, starting MainActivity resumes the stored link by starting
 * the join screen. Afterwards the pending_link entry in the links preferences must be gone.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import app.velvilin.lite.ui.LinkActivity;
import app.velvilin.lite.ui.group.JoinGroupActivity;
import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PendingLinkTest extends AppTest {
    /** Signed out, then logging in: the stored group link opens the join screen after login. */
    @Test
    public void groupLinkOpenedSignedOutIsResumedAfterLogin() throws Exception {
        // The group name Team must reach the join screen as team, with the join flag set.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("velvilin://g/Team"));
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, view).setup().get();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(link.isFinishing());

        Signed.in("alice");
        // Only MainActivity is built here, not LinkActivity again, so the join screen can only
        // come from the stored link.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent join = waitForStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("team", join.getStringExtra("handle"));
        assertTrue(join.getBooleanExtra("join", false));
        // A null pending_link shows the link was cleared once used, so a later start of the main
        // screen would not open the join screen a second time.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("links", 0).getString("pending_link", null));
    }
}
