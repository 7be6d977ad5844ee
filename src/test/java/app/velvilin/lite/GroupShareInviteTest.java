/*
 * Opens a group named Hikers, taps the link button in its head and reads the text of the share
 * intent that the chooser wraps.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The link button shares an invite link made by the server through the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class GroupShareInviteTest extends AppTest {
    @Test
    public void sharesAnInviteLink() throws Exception {
        int alice = GroupScreens.signIn("alice");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\"}");
        GroupActivity screen = GroupScreens.open(group);
        assertEquals("Share invite link", screen.getHead().linkButton.getContentDescription().toString());
        screen.getHead().linkButton.performClick();
        // The started intent is the chooser; the share intent itself travels in its EXTRA_INTENT
        // extra.
        android.content.Intent chooser = waitForStartedActivity();
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        String text = share.getStringExtra(android.content.Intent.EXTRA_TEXT);
        // Only the shape of the link is checked: the group's title, an https scheme and an /i/
        // path, since the server makes the rest.
        assertTrue(text, text.contains("Hikers") && text.contains("https://") && text.contains("/i/"));
    }
}
