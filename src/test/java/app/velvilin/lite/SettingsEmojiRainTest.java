/*
 * Picks 🔥 on the Chats screen, taps the preview button and checks the first EmojiRainView found on
 * that screen.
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
import chat.EmojiRainView;
import java.util.List;

/** The preview button rains the chosen emoji over the playground. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEmojiRainTest extends AppTest {
    @Test
    public void previewStartsTheRain() throws Exception {
        Activity chat = Settings.row(Settings.open("alice"), "Chats");
        Settings.view(chat, "🔥").performClick();
        Settings.view(chat, "🎉 Preview").performClick();
        EmojiRainView rain = Settings.find(chat, EmojiRainView.class);
        // The check runs right after the tap with no waitFor, so the 16 drops and the running
        // animator must already be in place when the click returns.
        assertEquals(16, ((List<?>) rain.drops).size());
        assertTrue(rain.animator.isRunning());
    }
}
