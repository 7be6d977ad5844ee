package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Privacy choices are sent to the profile one field at a time; ghost mode runs for the typed hours, and the screen
 * then offers to turn it off (and after that to turn it on again) without being reopened; a change the server refuses
 * leaves the error line showing.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsPrivacyTest extends AppTest {
    @Test
    public void choicesReachTheProfile() throws Exception {
        Activity privacy = Settings.row(Settings.open("alice"), "Privacy");
        Settings.view(privacy, "Nobody").performClick();
        waitFor(() -> Settings.get("me").contains("\"lastSeenPrivacy\":2") && ServiceLocator.getSession().userState.getValue().lastSeenPrivacy == 2);
        Settings.view(privacy, "Airlock").performClick();
        // The app's own copy follows too, so that no answer of these changes lands while the refused one is on its way.
        waitFor(() -> Settings.get("me").contains("\"airlock\":true") && ServiceLocator.getSession().userState.getValue().airlock);
        Settings.inputs(privacy).get(0).setText("2");
        server.outage(true);
        Settings.view(privacy, "Turn on").performClick();
        waitFor(() -> Settings.texts(privacy).contains("|Couldn't save the setting|"));
        server.outage(false);
        assertTrue(Settings.later(() -> Settings.texts(privacy).contains("|Couldn't save the setting|")));
        Settings.view(privacy, "Turn on").performClick();
        waitFor(() -> !Settings.get("me").contains("\"ghostUntil\":null"));
        waitFor(() -> Settings.texts(privacy).contains("|Turn off|"));
        assertTrue(Settings.texts(privacy).contains("|Ghost mode is on until "));
        assertTrue(Settings.later(() -> Settings.texts(privacy).contains("|Turn off|")));
        assertTrue(ServiceLocator.getSession().userState.getValue().ghostUntil != null);
        Settings.view(privacy, "Turn off").performClick();
        waitFor(() -> Settings.texts(privacy).contains("|Turn on|"));
        assertTrue(Settings.get("me").contains("\"ghostUntil\":null"));
    }
}
