/*
 * Alice makes a group, taps the edit-avatar button and picks a photo; the screen's conversation
 * must get an avatarUrl and the server's copy an http one. Tapping the avatar must start
 * ImageViewerActivity. The remove item in the edit sheet must then clear the URL on both sides.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner picks a group photo (uploaded and set on the server), views it full screen, then removes it. */
@RunWith(RobolectricTestRunner.class)
public class GroupAvatarTest extends AppTest {
    @Test
    public void changesViewsAndRemovesThePhoto() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        screen.getHead().editAvatarButton.performClick();
        GroupScreens.pickPhoto(screen);
        waitFor(() -> screen.conversation.avatarUrl != null);
        // Checks the server's record as well, not only the screen's own state.
        assertTrue(GroupScreens.call2(alice, "GET", "conversations/" + group, null).contains("\"avatarUrl\":\"http"));
        screen.getHead().avatar.performClick();
        assertEquals(app.velvilin.lite.ui.thread.ImageViewerActivity.class.getName(), ChatListRows.started());
        screen.getHead().editAvatarButton.performClick();
        // The remove item is found by its resource string's text in the sheet.
        GroupScreens.tap(GroupScreens.dialog(), screen.getString(2131755630));
        waitFor(() -> screen.conversation.avatarUrl == null);
        assertFalse(GroupScreens.call2(alice, "GET", "conversations/" + group, null).contains("\"avatarUrl\":\"http"));
    }
}
