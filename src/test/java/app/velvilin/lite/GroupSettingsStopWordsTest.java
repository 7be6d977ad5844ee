/*
 * Adds a stop word through the card's text input and removes it again, watching the server's
 * stored settings after each step.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A typed stop word is trimmed, lowercased and saved; tapping it removes it again. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsStopWordsTest extends AppTest {
    @Test
    public void addAndRemoveStopWord() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity screen = GroupAdmin.settings();
        String title = screen.getString(R.string.group_edit_excluded_title);
        GroupAdmin.find(GroupAdmin.card(screen, title), MaterialSwitch.class, null).setChecked(true);
        EditText input = GroupAdmin.find(GroupAdmin.card(screen, title), EditText.class, null);
        // The surrounding spaces and the capital test trimming and lowercasing: "  Spam " must be
        // stored as "spam".
        input.setText("  Spam ");
        // The keyboard's Done action is what submits the word; no button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        String settings = "conversations/" + GroupAdmin.group + "/settings";
        waitFor(() -> GroupAdmin.get(settings).contains("\"stopWords\":[\"spam\"]"));
        assertTrue(GroupAdmin.texts(GroupAdmin.card(screen, title)).contains("spam|"));
        // The MaterialButton found in the card is taken as the word's chip; clicking it must leave
        // the stored list empty.
        GroupAdmin.find(GroupAdmin.card(screen, title), com.google.android.material.button.MaterialButton.class, null).performClick();
        waitFor(() -> GroupAdmin.get(settings).contains("\"stopWords\":[]"));
    }
}
