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
import W0.SettingsFragment;
import app.velvilin.lite.ui.TabBar;

/**
 * The header card shows the signed-in user and leads to the profile tab, which the tab bar then has selected, so its
 * Settings tab leads back; the invite row shares a new invitation link.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsHeaderTest extends AppTest {
    @Test
    public void headerAndInviteRow() throws Exception {
        SettingsFragment settings = Settings.open("alice");
        waitFor(() -> Settings.texts(settings.getView()).contains("|@alice|"));
        Settings.view(settings.getView(), "Invite friends").performClick();
        Intent chooser = waitForStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.startsWith("https://"));
        Settings.view(settings.getView(), "@alice").performClick();
        waitFor(() -> "profile".equals(Settings.main.getScreenTag()));
        TabBar bar = (TabBar) Settings.main.binding.value;
        assertTrue(bar.tabViews.get(3).isSelected());
        assertFalse(bar.tabViews.get(2).isSelected());
        bar.tabViews.get(2).performClick();
        waitFor(() -> "settings".equals(Settings.main.getScreenTag()));
        assertTrue(settings.isVisible());
        assertTrue(bar.tabViews.get(2).isSelected());
    }
}
