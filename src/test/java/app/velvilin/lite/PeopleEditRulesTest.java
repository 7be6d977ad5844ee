/*
 * Gives the signed-in user a known nickname on both the server and the app's stored session, so
 * the editor starts from it. The test then checks that save follows whether a field differs from
 * that start, that typed birthday digits are formatted, and that an impossible date keeps the
 * editor open with an error and stores nothing.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import app.velvilin.lite.ui.profile.EditProfileActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Profile editor rules: save is enabled only by a change; typed digits become DD.MM.YYYY; an impossible date is refused without saving. */
@RunWith(RobolectricTestRunner.class)
public class PeopleEditRulesTest extends AppTest {
    @Test
    public void changeDetectionAndBirthdayValidation() throws Exception {
        int me = People.signIn("alice");
        // The nickname is patched on the server, and the refreshed "me" record is decoded into
        // Self and saved in the session, so the editor's starting nickname is the patched one.
        server.call(me, "PATCH", "profile", "{\"nickname\":\"Alice\"}");
        app.factory.ServiceLocator.getSession().saveSession(server.sessionFor(me), (app.velvilin.lite.api.Self) app.velvilin.lite.api.ApiDefaults.json.decodeFromString(
                (kotlinx.serialization.KSerializer) app.velvilin.lite.api.Self.Companion.serializer(), server.call(me, "GET", "me", null)));
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        List<EditText> fields = People.fields(screen.getWindow().getDecorView());
        Button save = (Button) People.text(screen.getWindow().getDecorView(), screen.getString(R.string.editprofile_save));
        fields.get(0).setText("Alice B");
        assertTrue(save.isEnabled());
        // Typing the original value back disables save again: the check compares against the
        // starting value, not whether the field was touched.
        fields.get(0).setText("Alice");
        assertFalse(save.isEnabled());
        // Eight digits are grouped as DD.MM.YYYY, so "31021990" becomes "31.02.1990", which is
        // February 31 and cannot exist.
        fields.get(3).setText("31021990");
        assertEquals("31.02.1990", fields.get(3).getText().toString());
        assertTrue(save.isEnabled());
        // The formatted date counts as a change, so save is enabled; the date is refused only on
        // the click.
        save.performClick();
        waitFor(() -> true);
        // Unlike a successful save, a refused date leaves the editor open.
        assertFalse(screen.isFinishing());
        assertTrue(People.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.editprofile_birthday_invalid)));
        // No birthday object on the server means nothing was stored.
        assertFalse(server.call(me, "GET", "me", null).contains("\"birthday\":{"));
    }
}
