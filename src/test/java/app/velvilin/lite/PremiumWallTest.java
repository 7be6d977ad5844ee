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
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** J180: a premium_required answer opens the premium screen on the tier the feature needs. */
@RunWith(RobolectricTestRunner.class)
public class PremiumWallTest extends AppTest {
    @Test
    public void premiumRequiredOpensTheOffer() throws Exception {
        Settings.open("alice");
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getCache().updateProfile(java.util.Map.of("premiumBadgeColor", "#ff2e97"), c));
        } catch (Exception refused) {
        }
        PremiumActivity premium = Settings.started();
        assertEquals(1, premium.selectedLevel);
        assertTrue(Settings.texts(premium).contains("premium_badge is a Premium feature."));
        assertTrue(Settings.texts(premium).contains("|Plus|"));
    }
}
