package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import app.velvilin.lite.ui.PremiumActivity;
import app.velvilin.lite.ui.main.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * A premium_required answer opens the premium screen on the tier the feature needs. A screen opens it only while
 * started: a wall met while the screen is stopped (in the background) shows when it starts again, and only once.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumWallTest extends AppTest {
    @Test
    public void premiumRequiredOpensTheOffer() throws Exception {
        Signed.in("alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Settings.pause();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        main.pause().stop();
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getCache().updateProfile(java.util.Map.of("premiumBadgeColor", "#ff2e97"), c));
        } catch (Exception refused) {
        }
        assertFalse(Settings.later(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        main.restart().start().resume();
        PremiumActivity premium = Settings.started();
        assertEquals(1, premium.selectedLevel);
        assertTrue(Settings.texts(premium).contains("premium_badge is a Premium feature."));
        assertTrue(Settings.texts(premium).contains("|Plus|"));
        // Closing the offer a while later starts the main screen again: the wall it has shown doesn't open the offer twice.
        Settings.pause();
        main.pause().stop().restart().start().resume();
        assertFalse(Settings.later(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
    }
}
