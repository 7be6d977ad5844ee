/*
 * Opens another user's profile, chooses report from the header's first action menu, picks a reason
 * by its label in the form, types a note and sends. It then waits for a different dialog to
 * replace the form and checks that this dialog carries the sent title.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.people.UserProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile menu's report entry sends the chosen reason and the user's words; the app thanks the user. */
@RunWith(RobolectricTestRunner.class)
public class PeopleReportTest extends AppTest {
    @Test
    public void reportUserFromProfileMenu() throws Exception {
        People.signIn("alice");
        UserProfileActivity screen = People.profile(People.user("bob"));
        screen.binding.headerBar.getActions().getChildAt(0).performClick();
        People.choose(screen.getString(R.string.report_message));
        AlertDialog form = (AlertDialog) People.dialog();
        // The reason is found by its label inside the form's own view tree.
        People.text(form.getWindow().getDecorView(), screen.getString(R.string.report_reasons_abuse)).performClick();
        ((EditText) form.findViewById(R.id.report_content)).setText("rude messages");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ends once People.dialog returns something other than the form, meaning the
        // thank-you dialog has come up.
        waitFor(() -> People.dialog() != form);
        assertTrue(!form.isShowing());
        assertTrue(People.texts(People.dialog().getWindow().getDecorView()).contains(screen.getString(R.string.report_sent_title)));
    }
}
