/*
 * Opens the background designer for a signed-in user and picks the radial gradient by its button
 * text. It then taps reset and checks that the draft no longer uses radial and that the screen's
 * mode is 1.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import app.velvilin.lite.ui.profile.ProfileBackgroundActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Reset in the background designer drops the design back to the plain background (no stored one to delete here). */
@RunWith(RobolectricTestRunner.class)
public class PeopleBackgroundResetTest extends AppTest {
    @Test
    public void resetClearsTheDesign() throws Exception {
        People.signIn("alice");
        ProfileBackgroundActivity screen = Robolectric.buildActivity(ProfileBackgroundActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // withText finds the clickable view holding this label, so the test needs no view ids.
        People.withText(root, screen.getString(R.string.background_gradient_radial)).performClick();
        assertEquals("radial", screen.draft.gradient);
        People.withText(root, screen.getString(R.string.background_reset)).performClick();
        assertNotEquals("radial", screen.draft.gradient);
        assertEquals(1, screen.mode);
    }
}
