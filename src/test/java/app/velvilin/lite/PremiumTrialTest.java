/*
 * Opens settings as alice and then the premium screen, and taps 'Start free trial'. The test waits
 * for the server's refusal to show as a toast. It then checks that the screen is no longer
 * purchasing, that the session's premium level is still 0 and that no tick is shown on the screen.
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
import org.robolectric.shadows.ShadowToast;

/** The trial button asks the server, which refuses; the refusal is shown and the account stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTrialTest extends AppTest {
    @Test
    public void refusedTrialIsShownAndNothingIsGranted() throws Exception {
        Settings.open("alice");
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, PremiumCompanion.newIntent(Settings.main, null, null)).setup().get();
        Settings.view(premium, "Start free trial").performClick();
        waitFor(() -> "The free trial isn't available for this account.".equals(ShadowToast.getTextOfLatestToast()));
        // The flag must be cleared after a refusal, not only after a success.
        assertFalse(premium.purchasing);
        assertEquals(0, ServiceLocator.getSession().userState.getValue().premiumLevel);
        assertFalse(Settings.texts(premium).contains("✓"));
    }
}
