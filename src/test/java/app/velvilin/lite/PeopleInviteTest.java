/*
 * Waits for the invitation templates to load as chips and picks one, then sends first a malformed
 * address and then a valid one through the same input and action button, reading the note text
 * after each. The first check needs no wait, so the malformed address is refused before any
 * request finishes.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.velvilin.lite.ui.people.NewChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** On the new chat screen the user picks a template, types an e-mail and sends an invitation; a bad address is refused on the spot. */
@RunWith(RobolectricTestRunner.class)
public class PeopleInviteTest extends AppTest {
    @Test
    public void inviteByEmailWithTemplate() throws Exception {
        People.signIn("alice");
        NewChatActivity screen = Robolectric.buildActivity(NewChatActivity.class).setup().get();
        // The template chips arrive asynchronously, so the test waits until the wanted chip exists
        // before tapping it.
        waitFor(() -> People.text(screen.b.chipGroup, "Party") != null);
        People.text(screen.b.chipGroup, "Party").performClick();
        ((EditText) screen.b.editText).setText("not-an-address");
        ((View) screen.b.actionButton).performClick();
        TextView status = (TextView) screen.b.noteText;
        // The error shows at once, with no wait, so the malformed address is refused on the
        // device.
        assertEquals(screen.getString(R.string.error_email), status.getText().toString());
        ((EditText) screen.b.editText).setText("friend@mail.example");
        ((View) screen.b.actionButton).performClick();
        // The test treats the action button being enabled again as the end of the send.
        waitFor(() -> ((View) screen.b.actionButton).isEnabled());
        // A sent invitation clears the input and replaces the error note with the sent note.
        assertEquals("", ((EditText) screen.b.editText).getText().toString());
        assertEquals(screen.getString(R.string.invite_sent), status.getText().toString());
    }
}
