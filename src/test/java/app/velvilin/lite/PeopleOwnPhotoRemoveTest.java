/*
 * Gives the signed-in user a photo on the server, opens the profile tab, and waits until the
 * session's self state carries an avatar URL. It then removes the photo through the tab's more
 * menu and checks that both the session and the server have lost it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.badge.ProfileFragment;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab's more menu removes the user's photo. */
@RunWith(RobolectricTestRunner.class)
public class PeopleOwnPhotoRemoveTest extends AppTest {
    @Test
    public void moreMenuRemovesPhoto() throws Exception {
        int me = People.signIn("alice");
        // People.upload stores an image and returns its path, which avatarPath then attaches; the
        // patched nickname is the name profileTab is given.
        server.call(me, "PATCH", "profile", "{\"nickname\":\"Alice A\",\"avatarPath\":\"" + People.upload(me) + "\"}");
        ProfileFragment tab = People.profileTab("Alice A");
        // The null check on the self state comes first, because the refreshed record may not have
        // arrived yet.
        waitFor(() -> ServiceLocator.getSession().selfState.getValue() != null && ((app.velvilin.lite.api.Self) ServiceLocator.getSession().selfState.getValue()).avatarUrl != null);
        tab.binding.moreButton.performClick();
        People.choose(tab.getString(R.string.profile_photo_remove));
        waitFor(() -> ((app.velvilin.lite.api.Self) ServiceLocator.getSession().selfState.getValue()).avatarUrl == null);
        // The server may send avatarUrl as null or leave it out, and either counts as removed.
        assertTrue(server.call(me, "GET", "me", null).contains("\"avatarUrl\":null") || !server.call(me, "GET", "me", null).contains("avatarUrl"));
    }
}
