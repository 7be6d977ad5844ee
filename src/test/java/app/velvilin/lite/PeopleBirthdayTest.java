/*
 * Drives the profile editor to store a day-and-month birthday visible to contacts, then checks
 * what the server holds and who it shows the birthday to. The test fills the editor's birthday
 * field, picks the contacts option, saves, and waits for the screen to finish before reading the
 * self record. A direct chat then makes a second user a contact, while a third user with no chat
 * stays a stranger.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editor stores a birthday without a year and who may see it; a contact sees it, a stranger does not. */
@RunWith(RobolectricTestRunner.class)
public class PeopleBirthdayTest extends AppTest {
    @Test
    public void birthdayAndItsPrivacy() throws Exception {
        int me = People.signIn("alice");
        EditProfileActivity screen = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        List<EditText> fields = People.fields(screen.getWindow().getDecorView());
        // Entry 3 of the editor's fields is the birthday; "03.07" is read as day 3, month 7, as
        // the stored JSON checked below shows.
        fields.get(3).setText("03.07");
        People.text(screen.getWindow().getDecorView(), screen.getString(R.string.editprofile_visibility_contacts)).performClick();
        Button save = (Button) People.text(screen.getWindow().getDecorView(), screen.getString(R.string.editprofile_save));
        save.performClick();
        // Saving runs asynchronously and the editor finishes only after it, so reading "me" before
        // this could still see the old record.
        waitFor(screen::isFinishing);
        String self = server.call(me, "GET", "me", null);
        // The contacts choice is stored as birthdayPrivacy 1.
        assertTrue(self, self.contains("\"birthday\":{\"day\":3,\"month\":7") && self.contains("\"birthdayPrivacy\":1"));
        int friend = People.user("bob");
        // The second user opening a conversation with the signed-in one is what makes them
        // contacts; without it the next check would fail just like the stranger's.
        ChatListRows.call(friend, "POST", "conversations", "{\"peerId\":" + me + "}");
        assertTrue(server.call(friend, "GET", "profile/" + me, null).contains("\"birthday\":{"));
        assertFalse(server.call(People.user("carol"), "GET", "profile/" + me, null).contains("\"birthday\":{"));
    }
}
