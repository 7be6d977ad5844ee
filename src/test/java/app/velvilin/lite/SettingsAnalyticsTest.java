/*
 * Checks that tapping "Send usage statistics" on the Privacy screen stores analytics_enabled as
 * false in the "analytics" preferences, and that Analytics then hands no event to its sink.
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

import app.account.Analytics;
import java.util.ArrayList;
import java.util.List;

/** The usage-statistics switch stores the opt-out, after which no event is tracked. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAnalyticsTest extends AppTest {
    @Test
    public void switchOptsOut() throws Exception {
        Activity privacy = Settings.row(Settings.open("alice"), "Privacy");
        Settings.view(privacy, "Send usage statistics").performClick();
        waitFor(() -> true);
        // The read defaults to true, so a missing key counts as enabled; the check passes only if
        // the tap stored false.
        assertFalse(privacy.getSharedPreferences("analytics", 0).getBoolean("analytics_enabled", true));
        List<String> events = new ArrayList<>();
        // The sink is replaced with a collector after the switch. Any event that trackSimpleEvent
        // let through would land in events, so an empty list shows the opt-out blocks it.
        Analytics.INSTANCE.eventSink = (event, data) -> events.add(event);
        Analytics.trackSimpleEvent("trial_start");
        assertTrue(events.isEmpty());
    }
}
