package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J158: the language row opens the language list; picking one stores it and sends it to the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguageTest extends AppTest {
    @Test
    public void pickedLanguageIsStoredAndSent() throws Exception {
        Activity languages = Settings.row(Settings.open("alice"), "Language");
        Settings.view(languages, "Українська").performClick();
        waitFor(() -> Settings.get("me").contains("\"locale\":\"uk\""));
        assertEquals("uk", ServiceLocator.getSettings().prefs.getString("language", ""));
    }
}
