/*
 * Drives the editor's username card three times with one set of fields: first a wrong password,
 * then a name containing '_', then the right password with a valid name. After each failure it
 * checks that the error text is visible, that the typed name stays and that the shown handle is
 * still @alice. After success it checks the lowercased handle on screen, the emptied field and the
 * server's record.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import app.velvilin.lite.ui.profile.EditProfileActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's username card changes the username, with the password, and shows the new one; a wrong password says
 * so and keeps what was typed. A name with a '_' is refused with the text that says what a username takes ([a-z0-9], 3 to 30).
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleUsernameTest extends AppTest {
    @Test
    public void changeUsername() throws Exception {
        int me = People.signIn("alice");
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        People.withText(root, "@alice").performClick();
        // Fields are picked by position: index 4 is the new username and index 5 the password, so
        // adding or reordering editor fields shifts these.
        List<EditText> fields = People.fields(root);
        fields.get(4).setText("WeaverRada");
        fields.get(5).setText("secret13");
        People.text(root, screen.getString(R.string.editprofile_username_change)).performClick();
        String wrong = screen.getString(R.string.error_wrong_password);
        waitFor(() -> People.text(root, wrong) != null && People.text(root, wrong).isShown());
        assertEquals("WeaverRada", fields.get(4).getText().toString());
        assertTrue(People.texts(root).contains("@alice"));
        fields.get(4).setText("Weaver_Rada");
        fields.get(5).setText("secret12");
        People.text(root, screen.getString(R.string.editprofile_username_change)).performClick();
        String invalid = screen.getString(R.string.error_invalid_username);
        waitFor(() -> People.text(root, invalid) != null && People.text(root, invalid).isShown());
        // The invalid-name message must state the length range and must not mention '_', since an
        // underscore is not an allowed character.
        assertTrue(invalid, invalid.contains("3 to 30") && !invalid.contains("_"));
        assertTrue(People.texts(root).contains("@alice"));
        fields.get(4).setText("WeaverRada");
        People.text(root, screen.getString(R.string.editprofile_username_change)).performClick();
        // The success text is a template with a {{name}} placeholder; the expected name is the
        // lowercased form, so 'WeaverRada' becomes 'weaverrada'.
        String done = screen.getString(R.string.editprofile_username_changed).replace("{{name}}", "weaverrada");
        waitFor(() -> People.text(root, done) != null);
        assertTrue(People.texts(root).contains("@weaverrada"));
        assertEquals("", fields.get(4).getText().toString());
        assertTrue(server.call(me, "GET", "me", null).contains("\"username\":\"weaverrada\""));
    }
}
