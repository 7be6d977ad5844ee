/*
 * Opens the sign-up mode of the login screen in Ukrainian, clicks each link span of the consent
 * text and reads the URL of the view intent it starts; a second test checks that an unsupported
 * language falls back to English.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import app.velvilin.lite.ui.login.LoginActivity;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms and privacy links in the sign-up consent text open the legal pages in the app's language. */
@RunWith(RobolectricTestRunner.class)
public class LegalLinksTest {
    @Test
    public void consentLinksOpenTermsAndPrivacyPages() {
        Locale.setDefault(new Locale("uk"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The consent text belongs to sign-up, so the mode switch comes first.
        login.binding.switchModeButton.performClick();
        Spanned text = (Spanned) login.binding.consent.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two spans, in text order: terms first, privacy second.
        assertEquals(2, links.length);
        // onClick is called on the span directly; the consent view is only its argument.
        links[0].onClick(login.binding.consent);
        assertEquals("https://product.example/legal/terms?lang=uk", nextView());
        links[1].onClick(login.binding.consent);
        assertEquals("https://product.example/legal/privacy?lang=uk", nextView());
    }

    @Test
    public void otherLanguagesGetTheEnglishPages() {
        Locale.setDefault(Locale.GERMAN);
        // German isn't supported here, so the language used for the pages is en.
        assertEquals("en", LoginActivity.getSupportedLanguage());
    }

    private static String nextView() {
        // Takes the next activity started on the shadow application, which also removes it from
        // the queue, so each call sees a new intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
