/*
 * Taps the Website row on the settings page and expects a VIEW intent whose data string is the
 * site address.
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

/** The website row opens the product website in the browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsWebsiteTest extends AppTest {
    @Test
    public void websiteRowOpensTheSite() throws Exception {
        // The row sits in the settings fragment's own view, so it is looked up there directly
        // rather than in an activity opened from a row.
        Settings.view(Settings.open("alice").getView(), "Website").performClick();
        Intent site = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://website.example", site.getDataString());
    }
}
