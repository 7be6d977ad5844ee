/*
 * Opens the language list from settings and picks Ukrainian, then Russian, then the system
 * default. After each pick it checks the locale stored on the server, then texts on the recreated
 * screen; for uk it also checks the stored preference. Robolectric does not apply per-app locales,
 * so applyAppLocales copies LocaleManager's list into the app configuration and recreates the
 * screen. Every text check runs on the activity that call returns.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.app.LocaleManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import app.factory.ServiceLocator;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.settings.LanguageActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The language row opens the language list; picking one stores it, sends it to the profile and shows the screens in it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLanguageTest extends AppTest {
    @Test
    public void pickedLanguageIsStoredSentAndShown() throws Exception {
        Settings.view(Settings.open("alice").getView(), "Language").performClick();
        // The controller is kept, not just the activity, so applyAppLocales can push configuration
        // changes to this same screen.
        ActivityController<LanguageActivity> languages = Robolectric.buildActivity(LanguageActivity.class, waitForStartedActivity()).setup();
        Settings.view(languages.get(), "Українська").performClick();
        waitFor(() -> Settings.get("me").contains("\"locale\":\"uk\""));
        assertEquals("uk", ServiceLocator.getSettings().prefs.getString("language", ""));
        // Settings.view throws when no view shows the text, so this call alone asserts that the
        // title is translated.
        Settings.view(applyAppLocales(languages), "Мова");

        // After the recreation, languages.get() returns the new activity, so this tap lands on the
        // screen now shown in Ukrainian.
        Settings.view(languages.get(), "Русский").performClick();
        waitFor(() -> Settings.get("me").contains("\"locale\":\"ru\""));
        Activity russian = applyAppLocales(languages);
        Settings.view(russian, "Язык");
        Settings.view(russian, "Приложение перезапустит свои экраны на выбранном языке.");
        assertEquals("Назад", Settings.find(russian, HeaderBar.class).backButton.getContentDescription().toString());

        // This choice clears the app's own locale: the server then stores an empty locale, and
        // getApplicationLocales returns an empty list.
        Settings.view(russian, "Как в системе").performClick();
        waitFor(() -> Settings.get("me").contains("\"locale\":\"\""));
        Activity english = applyAppLocales(languages);
        Settings.view(english, "Language");
        Settings.view(english, "The app restarts its screens in the chosen language.");
        assertEquals("Back", Settings.find(english, HeaderBar.class).backButton.getContentDescription().toString());
    }

    /**
     * What the system does (as Robolectric doesn't) when the app sets its own locales: the app's configuration takes them, or
     * the system's when there are none, and the screen, which doesn't handle locale changes itself, is recreated.
     */
    static Activity applyAppLocales(ActivityController<? extends Activity> screen) {
        Application app = RuntimeEnvironment.getApplication();
        LocaleList locales = app.getSystemService(LocaleManager.class).getApplicationLocales();
        // The configuration is copied from the current one, so only the locales change.
        Configuration config = new Configuration(app.getResources().getConfiguration());
        // An empty list means there is no app-level choice, so the system configuration's locales
        // apply; after "Как в системе" the screens come back in English.
        config.setLocales(locales.isEmpty() ? Resources.getSystem().getConfiguration().getLocales() : locales);
        app.getResources().updateConfiguration(config, app.getResources().getDisplayMetrics());
        // configurationChange recreates an activity that does not handle the change itself, and
        // get() then returns the new instance.
        return screen.configurationChange(config).get();
    }
}
