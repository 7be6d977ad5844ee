/*
 * Feeds the link screen an /i/ URL whose token the server does not know. It checks that the user
 * gets a toast and no other screen starts.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invite tokens: an unknown token opens nothing and tells the user; the link screen still closes. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteTokenTest extends AppTest {
    @Test
    public void unknownTokenOpensNothing() throws Exception {
        GroupScreens.signIn("alice");
        app.velvilin.lite.ui.LinkActivity link = org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.LinkActivity.class, new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://velvilin.example/i/nosuchtoken"))).setup().get();
        // The link screen has to finish even though it found nothing to open.
        waitFor(link::isFinishing);
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        // Robolectric's getNextStartedActivity returns null when nothing was started, so this
        // proves the bad token opened no screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
