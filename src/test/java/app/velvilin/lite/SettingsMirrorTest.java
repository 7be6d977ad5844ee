package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy mirror shows the account as a stranger and a contact see it, and what it exposes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMirrorTest extends AppTest {
    @Test
    public void mirrorShowsBothViews() throws Exception {
        Activity privacy = Settings.row(Settings.open("alice"), "Privacy");
        Settings.view(privacy, "Privacy mirror").performClick();
        Activity mirror = Settings.started();
        waitFor(() -> Settings.texts(mirror).contains("A stranger sees"));
        assertTrue(Settings.texts(mirror).contains("A contact sees"));
    }
}
