/*
 * Checks that premium themes follow the account's premiumLevel rather than only the stored choice.
 * The session is saved with a Self decoded from JSON at level 1, and the premium Iron theme is
 * picked in ThemeActivity. The stored preference, the absence of any started activity and
 * resolveTheme(1) confirm the theme applied. The user is then updated to level 0, and a fresh
 * ThemeActivity must have the System default row checked.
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
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.settings.ThemeActivity;
import kotlinx.serialization.KSerializer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

/**
 * Theme gating follows the account's premium level: at level 1 a premium theme applies without the offer; when the
 * account is back at level 0 the kept premium theme gives way to the system theme.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsThemeLevelTest extends AppTest {
    @Test
    public void premiumAccountPicksPremiumTheme() throws Exception {
        int id = server.createUser("alice", "alice@mail.example", "secret12");
        // The session is seeded directly from a decoded Self instead of signing in, so
        // premiumLevel 1 is in place before any screen reads it.
        ServiceLocator.getSession().saveSession(server.sessionFor(id), (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(),
                "{\"id\":" + id + ",\"username\":\"alice\",\"premiumLevel\":1}"));
        ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        Settings.view(themes, "Iron ★").performClick();
        waitFor(() -> true);
        assertEquals("iron", ServiceLocator.getSettings().prefs.getString("theme", ""));
        // No started activity means the premium offer did not open for this level.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("iron", ServiceLocator.getSettings().resolveTheme(1));
        ServiceLocator.getSession().updateUser((Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(),
                "{\"id\":" + id + ",\"username\":\"alice\",\"premiumLevel\":0}"));
        ThemeActivity again = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        assertTrue(((android.widget.RadioButton) Settings.view(again, "System default")).isChecked());
    }
}
