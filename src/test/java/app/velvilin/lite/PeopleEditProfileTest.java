/*
 * Reaches the profile editor from the profile tab's edit row, checks that save starts disabled,
 * fills nickname, bio and status, saves, and checks that the server holds all three. The editor is
 * built from the intent the tab itself started, so it opens as the app would open it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import app.velvilin.lite.ui.profile.EditProfileActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab's edit row opens the editor; a change enables save, which stores nickname, bio and status and closes. */
@RunWith(RobolectricTestRunner.class)
public class PeopleEditProfileTest extends AppTest {
    @Test
    public void editAndSave() throws Exception {
        int me = People.signIn("alice");
        People.profileTab("alice").binding.editProfileRow.performClick();
        EditProfileActivity screen = org.robolectric.Robolectric.buildActivity(EditProfileActivity.class, waitForStartedActivity()).setup().get();
        waitFor(() -> true);
        Button save = (Button) People.text(screen.getWindow().getDecorView(), screen.getString(R.string.editprofile_save));
        // Fields still equal to the loaded profile leave save disabled.
        assertFalse(save.isEnabled());
        // The editor's fields come in a fixed order: 0 nickname, 1 bio, 2 status, as the final
        // check bears out.
        List<EditText> fields = People.fields(screen.getWindow().getDecorView());
        fields.get(0).setText("Alice A");
        fields.get(1).setText("Painter");
        fields.get(2).setText("in the studio");
        assertTrue(save.isEnabled());
        save.performClick();
        // The editor finishes only after a successful save, so once it is finishing the server
        // already has the new values.
        waitFor(screen::isFinishing);
        String self = server.call(me, "GET", "me", null);
        for (String part : new String[] {"\"nickname\":\"Alice A\"", "\"bio\":\"Painter\"", "\"statusText\":\"in the studio\""}) assertTrue(self, self.contains(part));
    }
}
