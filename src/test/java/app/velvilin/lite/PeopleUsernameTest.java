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

/** J150: the editor's username card changes the username, with the password, and shows the new one. */
@RunWith(RobolectricTestRunner.class)
public class PeopleUsernameTest extends AppTest {
    @Test
    public void changeUsername() throws Exception {
        int me = People.signIn("alice");
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        People.withText(root, "@alice").performClick();
        List<EditText> fields = People.fields(root);
        fields.get(4).setText("Alicia");
        fields.get(5).setText("secret12");
        People.text(root, screen.getString(R.string.editprofile_username_change)).performClick();
        String done = screen.getString(R.string.editprofile_username_changed).replace("{{name}}", "alicia");
        waitFor(() -> People.text(root, done) != null);
        assertTrue(People.texts(root).contains("@alicia"));
        assertEquals("", fields.get(4).getText().toString());
        assertTrue(server.call(me, "GET", "me", null).contains("\"username\":\"alicia\""));
    }
}
