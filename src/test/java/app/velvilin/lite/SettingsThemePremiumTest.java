/*
 * Picks the premium Iron theme for an account below premium level 1 and checks that
 * PremiumActivity starts with feature themes and level 1, while the theme stays unchanged.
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
import android.content.Intent;
import app.velvilin.lite.ui.PremiumActivity;

/** Below premium level 1 a premium theme opens the premium offer for themes and leaves the theme as it was. */
@RunWith(RobolectricTestRunner.class)
public class SettingsThemePremiumTest extends AppTest {
    @Test
    public void premiumThemeReachesTheWall() throws Exception {
        Activity themes = Settings.row(Settings.open("alice"), "Theme");
        Settings.view(themes, "Iron ★").performClick();
        Intent offer = waitForStartedActivity();
        assertEquals(PremiumActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("themes", offer.getStringExtra("feature"));
        assertEquals(1, offer.getIntExtra("level", 0));
        // The preferences must have no theme key at all, and the profile fetched from me must not
        // mention iron, so neither local nor server state moved.
        assertFalse(ServiceLocator.getSettings().prefs.contains("theme"));
        assertFalse(Settings.get("me").contains("iron"));
    }
}
