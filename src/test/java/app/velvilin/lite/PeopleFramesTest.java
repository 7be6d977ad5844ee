/*
 * Taps the frames row on the own profile tab, checks that the started intent targets the frame
 * catalogue, then builds that screen from the same intent and checks that a frame's name is shown.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.velvilin.lite.ui.frames.FramesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile tab's frames row opens the frame catalogue, previewed on the user's avatar. */
@RunWith(RobolectricTestRunner.class)
public class PeopleFramesTest extends AppTest {
    @Test
    public void framesRowOpensCatalogue() throws Exception {
        People.signIn("alice");
        People.profileTab("alice").binding.framesRow.performClick();
        Intent open = waitForStartedActivity();
        assertEquals(FramesActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric records started activities instead of launching them, so the catalogue is
        // built by hand from the captured intent.
        FramesActivity screen = Robolectric.buildActivity(FramesActivity.class, open).setup().get();
        waitFor(() -> true);
        String shown = People.texts(screen.getWindow().getDecorView());
        // Passing the whole shown text as the message prints everything visible if the frame name
        // is missing.
        assertTrue(shown, shown.contains("Crown"));
    }
}
