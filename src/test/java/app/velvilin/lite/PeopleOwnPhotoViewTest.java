/*
 * Attaches an uploaded photo to the signed-in user, opens the profile tab, waits until the
 * session's self record has the avatar URL, and checks that tapping the avatar starts the image
 * viewer for the user's own id.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.badge.ProfileFragment;
import app.factory.ServiceLocator;
import app.velvilin.lite.ui.thread.ImageViewerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping the own avatar, when there is a photo, opens it full screen. */
@RunWith(RobolectricTestRunner.class)
public class PeopleOwnPhotoViewTest extends AppTest {
    @Test
    public void avatarOpensViewer() throws Exception {
        int me = People.signIn("alice");
        server.call(me, "PATCH", "profile", "{\"nickname\":\"Alice A\",\"avatarPath\":\"" + People.upload(me) + "\"}");
        ProfileFragment tab = People.profileTab("Alice A");
        // Tapping before the refreshed record arrives would leave the tab without a photo to open.
        waitFor(() -> ((app.velvilin.lite.api.Self) ServiceLocator.getSession().selfState.getValue()).avatarUrl != null);
        tab.binding.avatar.performClick();
        Intent open = waitForStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), open.getComponent().getClassName());
        // The viewer's id extra is the user id negated; for example, user 5 gives -5, the same
        // rule the other user's photo test checks.
        assertEquals(-me, open.getLongExtra("id", 0));
    }
}
