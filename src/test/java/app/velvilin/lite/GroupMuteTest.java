/*
 * Toggles the group's notifications twice from the info header. It checks the local conversation
 * state after each tap and the server's copy after muting.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications row mutes the group, and tapping it again unmutes it. */
@RunWith(RobolectricTestRunner.class)
public class GroupMuteTest extends AppTest {
    @Test
    public void togglesNotifications() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        // Despite its field name, this row's only text is the mute label, which the test pins
        // before clicking.
        assertEquals("Mute / unmute notifications|", GroupScreens.texts(screen.getHead().copyLinkRow));
        screen.getHead().copyLinkRow.performClick();
        waitFor(() -> screen.conversation.notificationsMuted);
        // The server's record must agree with the local flag after muting.
        assertTrue(GroupScreens.call2(alice, "GET", "conversations/" + group, null).contains("\"notificationsMuted\":true"));
        screen.getHead().copyLinkRow.performClick();
        // A second tap on the same row reverses the flag.
        waitFor(() -> !screen.conversation.notificationsMuted);
    }
}
