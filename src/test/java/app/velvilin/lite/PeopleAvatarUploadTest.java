package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.badge.ProfileFragment;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.Self;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J145: the profile tab's avatar row opens the photo picker; the picked photo is uploaded, set as the avatar and shown. */
@RunWith(RobolectricTestRunner.class)
public class PeopleAvatarUploadTest extends AppTest {
    @Test
    public void pickedPhotoBecomesTheAvatar() throws Exception {
        int me = People.signIn("alice");
        ProfileFragment tab = People.profileTab("alice");
        tab.binding.avatarRow.performClick();
        GroupScreens.pickPhoto(tab.requireActivity());
        waitFor(() -> ServiceLocator.getSession().selfState.getValue() != null && ((Self) ServiceLocator.getSession().selfState.getValue()).avatarUrl != null);
        assertTrue(server.call(me, "GET", "me", null).contains("\"avatarUrl\":\"http"));
        waitFor(() -> !(tab.binding.avatarView.avatar.getDrawable() instanceof common.InitialsDrawable));
    }
}
