/*
 * Alice makes her group public with the username hikers, opens it and waits for the screen to
 * receive a publicUrl. The share button must read "Copy link", and tapping it must put exactly
 * that URL on the system clipboard, which must contain the username.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The copy-link row of a public group copies its public link. */
@RunWith(RobolectricTestRunner.class)
public class GroupCopyLinkTest extends AppTest {
    @Test
    public void copiesThePublicLink() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupScreens.call(alice, "PATCH", "conversations/" + group, "{\"isPublic\":true,\"username\":\"hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        // publicUrl is filled in after the screen loads, so it is awaited before the button is
        // checked.
        waitFor(() -> screen.conversation.publicUrl != null);
        // The trailing '|' comes from the texts helper ending each text with it.
        assertEquals("Copy link|", GroupScreens.texts(screen.getHead().shareButton));
        screen.getHead().shareButton.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(screen.conversation.publicUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(screen.conversation.publicUrl.contains("hikers"));
    }
}
