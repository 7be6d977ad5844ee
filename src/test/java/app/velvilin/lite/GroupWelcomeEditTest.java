/*
 * Goes from the settings' welcome row to the editor, types a text around a placeholder chip, saves
 * it and deletes it, checking the server's stored welcome after each step.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import app.velvilin.lite.ui.group.WelcomeEditorActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The welcome row opens the editor; a text typed with a placeholder chip is saved for the group, and delete clears it. */
@RunWith(RobolectricTestRunner.class)
public class GroupWelcomeEditTest extends AppTest {
    @Test
    public void saveAndDeleteWelcome() throws Exception {
        GroupAdmin.group(false);
        GroupSettingsActivity settings = GroupAdmin.settings();
        GroupAdmin.tap(settings, settings.getString(R.string.welcome_title_row));
        Intent next = waitForStartedActivity();
        assertEquals(WelcomeEditorActivity.class.getName(), next.getComponent().getClassName());
        WelcomeEditorActivity editor = Robolectric.buildActivity(WelcomeEditorActivity.class, next).setup().get();
        // The editor field is set only after the screen has loaded, so it is awaited before any
        // typing.
        waitFor(() -> editor.editor != null);
        editor.editor.setText("Hi ");
        // The cursor goes to the end of "Hi " (3 characters) so the chip's tag lands after it.
        editor.editor.setSelection(3);
        // the placeholder chips insert their tag at the cursor
        GroupAdmin.clickable(GroupAdmin.find(editor.getBinding().content, android.widget.HorizontalScrollView.class, null)).performClick();
        // append adds at the end, after the inserted tag: "Hi " + "[user]" + "!" gives "Hi
        // [user]!".
        editor.editor.append("!");
        // The wait keeps the click from reaching the save button while it is still disabled.
        waitFor(() -> GroupAdmin.button(editor.getBinding().content, editor.getString(R.string.welcome_save)).isEnabled());
        GroupAdmin.button(editor.getBinding().content, editor.getString(R.string.welcome_save)).performClick();
        String welcome = "conversations/" + GroupAdmin.group + "/welcome";
        waitFor(() -> GroupAdmin.get(welcome).contains("\"welcome\":\"Hi [user]!\""));
        // The delete button is looked for only after the save has landed on the server and its
        // label has appeared.
        waitFor(() -> GroupAdmin.texts(editor).contains(editor.getString(R.string.welcome_delete)));
        GroupAdmin.button(editor.getBinding().content, editor.getString(R.string.welcome_delete)).performClick();
        // Deleting removes the welcome key from the response altogether rather than storing an
        // empty text.
        waitFor(() -> !GroupAdmin.get(welcome).contains("\"welcome\""));
    }
}
