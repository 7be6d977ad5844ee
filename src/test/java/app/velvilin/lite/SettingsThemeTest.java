/*
 * Taps the free Ocean theme and checks both sides: the profile on the server must carry theme
 * ocean, and the local preference must hold ocean.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The theme list applies a free theme and sends it to the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsThemeTest extends AppTest {
    @Test
    public void freeThemeIsAppliedAndSent() throws Exception {
        Activity themes = Settings.row(Settings.open("alice"), "Theme");
        Settings.view(themes, "Ocean").performClick();
        // Because this wait runs first, the preference check below only runs once the theme has
        // reached the server.
        waitFor(() -> Settings.get("me").contains("\"theme\":\"ocean\""));
        assertEquals("ocean", ServiceLocator.getSettings().prefs.getString("theme", ""));
    }
}
