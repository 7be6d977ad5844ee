/*
 * Taps the Square shape, the Big emoji switch and the 👍 emoji on the Chats screen, then reads the
 * three choices back from the app's settings preferences.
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

/** The chat settings store the bubble shape and the switches locally. */
@RunWith(RobolectricTestRunner.class)
public class SettingsChatAppearanceTest extends AppTest {
    @Test
    public void choicesAreStored() throws Exception {
        Activity chat = Settings.row(Settings.open("alice"), "Chats");
        Settings.view(chat, "Square").performClick();
        Settings.view(chat, "Big emoji").performClick();
        Settings.view(chat, "👍").performClick();
        waitFor(() -> true);
        // Both defaults oppose the expected values: "" for the shape and true for the switch. A
        // missing key therefore fails the check, and only a stored tap passes.
        assertEquals("square", ServiceLocator.getSettings().prefs.getString("chat_shape", ""));
        assertFalse(ServiceLocator.getSettings().prefs.getBoolean("chat_emoji_xl", true));
        assertEquals("👍", ServiceLocator.getSettings().getSelectedEmoji());
    }
}
