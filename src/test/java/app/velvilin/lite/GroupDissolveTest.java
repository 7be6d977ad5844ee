/*
 * Checks that the owner can dissolve a group. The footer's owner action opens a confirm dialog,
 * and its button is tapped by label. The main screen must then start, and the server must refuse a
 * lookup of the group.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner deletes the group from the footer after confirming; the server dissolves it. */
@RunWith(RobolectricTestRunner.class)
public class GroupDissolveTest extends AppTest {
    @Test
    public void dissolvesTheGroup() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        screen.getFoot().ownerActionButton.performClick();
        GroupScreens.tap(GroupScreens.dialog(), screen.getString(2131755508));
        assertEquals(app.velvilin.lite.ui.main.MainActivity.class.getName(), ChatListRows.started());
        // AssertionError is an Error, not a RuntimeException, so the catch below never swallows
        // the "still there" failure. Only an exception whose message is exactly
        // conversation_not_found passes.
        try {
            server.call(alice, "GET", "conversations/" + group, null);
            throw new AssertionError("still there");
        } catch (RuntimeException gone) {
            assertEquals("conversation_not_found", gone.getMessage());
        }
    }
}
