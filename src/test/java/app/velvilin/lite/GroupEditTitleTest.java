package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J092: an admin edits the title in the group screen and saves it; the server and the header show the new title. */
@RunWith(RobolectricTestRunner.class)
public class GroupEditTitleTest extends AppTest {
    @Test
    public void savesTheEditedTitle() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        screen.getHead().titleInput.setText("Climbers");
        screen.getHead().saveButton.performClick();
        waitFor(() -> "Climbers".equals(screen.conversation.title));
        assertEquals("Climbers", GroupScreens.call(alice, "GET", "conversations/" + group, null).path("title").asText());
        assertEquals("Climbers", ((app.velvilin.lite.ui.HeaderBar) screen.b.headerBar).titleView.getText().toString());
    }
}
