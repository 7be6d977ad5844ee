package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An admin edits the title and the handle in the group screen and saves them; the server and the header show them. */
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

        // the handle field goes with the save: the group becomes public, its handle and link show
        screen.getHead().nameInput.setText("heathrunners");
        screen.getHead().saveButton.performClick();
        waitFor(() -> "heathrunners".equals(screen.conversation.username));
        com.fasterxml.jackson.databind.JsonNode stored = GroupScreens.call(alice, "GET", "conversations/" + group, null);
        assertEquals("heathrunners", stored.path("username").asText());
        assertTrue(stored.path("isPublic").asBoolean());
        assertEquals("@heathrunners", screen.getHead().usernameText.getText().toString());
        assertTrue(screen.getHead().publicUrlText.getText().toString().endsWith("/g/heathrunners"));

        // a handle the server refuses shows its message and stores nothing
        screen.getHead().nameInput.setText("heath_runners");
        screen.getHead().saveButton.performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.error_validation), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("heathrunners", GroupScreens.call(alice, "GET", "conversations/" + group, null).path("username").asText());
    }
}
