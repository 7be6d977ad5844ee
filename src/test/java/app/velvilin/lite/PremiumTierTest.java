/*
 * Opens settings as alice, launches the premium screen from an intent built with two null
 * arguments, and taps the 'Max' card. The test checks that the selected level moves from 1 to 3.
 * It also checks that the selected card is fully opaque while 'Plus' is dimmed to 0.6.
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
import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.PremiumCompanion;
import org.robolectric.Robolectric;

/** Tapping a tier card selects it. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTierTest extends AppTest {
    @Test
    public void tappedTierIsSelected() throws Exception {
        Settings.open("alice");
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, PremiumCompanion.newIntent(Settings.main, null, null)).setup().get();
        assertEquals(1, premium.selectedLevel);
        Settings.view(premium, "Max").performClick();
        waitFor(() -> true);
        assertEquals(3, premium.selectedLevel);
        // Alpha marks the selection: 1.0 for the selected card, 0.6 for the others.
        assertEquals(1.0f, Settings.view(premium, "Max").getAlpha(), 0f);
        assertEquals(0.6f, Settings.view(premium, "Plus").getAlpha(), 0.001f);
    }
}
