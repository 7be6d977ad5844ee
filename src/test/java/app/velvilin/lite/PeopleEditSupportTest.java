/*
 * Opens the profile editor, taps the shown handle to reach the username change, asks for a
 * username another user already holds, and checks that the contact link appearing afterwards
 * starts a VIEW intent for the support page. The link only shows once the server's answer has
 * come, so the test waits for it before tapping.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.velvilin.lite.ui.profile.EditProfileActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the wanted username is taken, the editor offers the contact link, which opens the support page. */
@RunWith(RobolectricTestRunner.class)
public class PeopleEditSupportTest extends AppTest {
    @Test
    public void takenUsernameOffersContact() throws Exception {
        People.signIn("alice");
        // Creating the second user makes the requested username already taken.
        People.user("bob");
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // The username form is read after this tap: entries 4 and 5 of the editor's fields are the
        // wanted name and the password.
        People.withText(root, "@alice").performClick();
        List<EditText> fields = People.fields(root);
        fields.get(4).setText("bob");
        fields.get(5).setText("secret12");
        People.text(root, screen.getString(R.string.editprofile_username_change)).performClick();
        String contact = screen.getString(R.string.editprofile_forgot_password);
        waitFor(() -> People.withText(root, contact) != null);
        People.withText(root, contact).performClick();
        Intent open = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The link leads to the contact section of the support page.
        assertEquals("https://chatapp.example/en/#contact", open.getDataString());
    }
}
