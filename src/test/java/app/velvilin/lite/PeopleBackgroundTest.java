/*
 * Follows the path from the profile tab's menu into the background designer, then saves a design
 * as a user without premium. The menu choice is checked by the activity it starts, and the
 * designer is then built separately. Saving must start PremiumActivity naming the
 * profile_background feature and level 2 instead of storing the design.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.badge.ProfileFragment;
import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile menu opens the background designer; saving a design needs premium level 2, so an unpaid user reaches the premium wall. */
@RunWith(RobolectricTestRunner.class)
public class PeopleBackgroundTest extends AppTest {
    @Test
    public void saveReachesPremiumWall() throws Exception {
        People.signIn("alice");
        ProfileFragment tab = People.profileTab("alice");
        tab.binding.moreButton.performClick();
        People.choose(tab.getString(R.string.profile_background));
        // ChatListRows.started reads the started activity's class name, which here must be the
        // designer.
        assertEquals(ProfileBackgroundActivity.class.getName(), ChatListRows.started());
        // The designer is built on its own, without the started intent or any extras.
        ProfileBackgroundActivity screen = Robolectric.buildActivity(ProfileBackgroundActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        People.withText(root, screen.getString(R.string.background_gradient_radial)).performClick();
        assertEquals("radial", screen.draft.gradient);
        People.withText(root, screen.getString(R.string.background_save)).performClick();
        Intent wall = waitForStartedActivity();
        assertEquals(PremiumActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("profile_background", wall.getStringExtra("feature"));
        // The level extra defaults to 0 when absent, so reading 2 shows the wall was given the
        // required level.
        assertEquals(2, wall.getIntExtra("level", 0));
    }
}
