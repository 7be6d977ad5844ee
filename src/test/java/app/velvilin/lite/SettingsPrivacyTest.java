package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J166: privacy choices are sent to the profile one field at a time; ghost mode runs for the typed hours. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrivacyTest extends AppTest {
    @Test
    public void choicesReachTheProfile() throws Exception {
        Activity privacy = Settings.row(Settings.open("alice"), "Privacy");
        Settings.view(privacy, "Nobody").performClick();
        waitFor(() -> Settings.get("me").contains("\"lastSeenPrivacy\":2"));
        Settings.view(privacy, "Airlock").performClick();
        waitFor(() -> Settings.get("me").contains("\"airlock\":true"));
        Settings.inputs(privacy).get(0).setText("2");
        Settings.view(privacy, "Turn on").performClick();
        waitFor(() -> !Settings.get("me").contains("\"ghostUntil\":null"));
    }
}
