/*
 * Covers both ways to set an avatar: the profile tab's avatar row and the profile editor's photo
 * row. Each path picks a photo through GroupScreens and then checks three things in turn. First
 * the app's state or label must change. Then the server's me record must hold an http avatar URL.
 * Finally the avatar view must stop drawing initials.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.badge.ProfileFragment;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.Self;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab's avatar row, or the editor's photo row, opens the photo picker; the picked photo is uploaded, set as the avatar and shown. */
@RunWith(RobolectricTestRunner.class)
public class PeopleAvatarUploadTest extends AppTest {
    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        int me = People.signIn("alice");
        ProfileFragment tab = People.profileTab("alice");
        tab.binding.avatarRow.performClick();
        GroupScreens.pickPhoto(tab.requireActivity());
        // selfState can be null before the profile loads, so the null check comes before the cast.
        waitFor(() -> ServiceLocator.getSession().selfState.getValue() != null && ((Self) ServiceLocator.getSession().selfState.getValue()).avatarUrl != null);
        assertTrue(server.call(me, "GET", "me", null).contains("\"avatarUrl\":\"http"));
        waitFor(() -> !(tab.binding.avatarView.avatar.getDrawable() instanceof common.InitialsDrawable));
    }

    @Test
    public void editorPhotoRowSetsTheAvatar() throws Exception {
        int me = People.signIn("bob");
        People.profileTab("bob").binding.editProfileRow.performClick();
        // The editor is built from the intent the edit row started, since Robolectric records that
        // intent instead of launching it.
        app.velvilin.lite.ui.profile.EditProfileActivity screen = org.robolectric.Robolectric.buildActivity(
                app.velvilin.lite.ui.profile.EditProfileActivity.class, waitForStartedActivity()).setup().get();
        ((android.view.View) screen.photoLabel.getParent().getParent()).performClick();
        GroupScreens.pickPhoto(screen);
        // The label switching to the change-photo text marks the upload as finished, so the server
        // check that follows is not made too early.
        waitFor(() -> screen.photoLabel.getText().toString().equals(screen.getString(R.string.editprofile_photo_change)));
        assertTrue(server.call(me, "GET", "me", null).contains("\"avatarUrl\":\"http"));
        waitFor(() -> !(screen.faceView.avatar.getDrawable() instanceof common.InitialsDrawable));
    }
}
