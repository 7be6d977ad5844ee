/*
 * Uploads a photo as a second user and attaches it to their own profile, then opens that profile
 * as the signed-in user and checks that tapping the avatar starts the image viewer with the
 * photo's URL and the user's id.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.thread.ImageViewerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping a user's avatar on their profile opens their photo full screen. */
@RunWith(RobolectricTestRunner.class)
public class PeopleProfilePhotoTest extends AppTest {
    @Test
    public void avatarOpensPhotoViewer() throws Exception {
        People.signIn("alice");
        int bob = People.user("bob");
        String path = People.upload(bob);
        server.call(bob, "PATCH", "profile", "{\"avatarPath\":\"" + path + "\"}");
        UserProfileActivity screen = People.profile(bob);
        screen.binding.avatarView.performClick();
        Intent open = waitForStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), open.getComponent().getClassName());
        // The viewer's URL must contain the uploaded path; the URL is the message if it does not.
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").contains(path));
        // The id extra is the user id negated, so user 5 gives -5.
        assertEquals(-bob, open.getLongExtra("id", 0));
    }
}
