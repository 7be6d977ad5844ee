/*
 * Bob creates a private group and asks the server for an invite-link token. Alice then signs in,
 * and the link screen receives a VIEW intent for the invite URL. The test expects the thread
 * screen to start for that group and the server to report two members.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An invite link to a private group adds the user to it and opens it. */
@RunWith(RobolectricTestRunner.class)
public class GroupInviteAcceptTest extends AppTest {
    @Test
    public void acceptsAnInviteLink() throws Exception {
        int bob = GroupScreens.user("bob");
        int group = GroupScreens.group(bob, "{\"title\":\"Hikers\"}");
        String token = GroupScreens.call(bob, "POST", "invitations/link", "{\"conversationId\":" + group + "}").path("token").asText();
        GroupScreens.signIn("alice");
        // The server's token goes into an /invite/ path on the app's link host. setup() drives the
        // activity through creation, so it handles the intent right away.
        org.robolectric.Robolectric.buildActivity(app.velvilin.lite.ui.LinkActivity.class, new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://velvilin.example/invite/" + token))).setup();
        android.content.Intent opened = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(group, opened.getIntExtra("conversationId", 0));
        // Read through bob's account, memberCount 2 shows that alice was added by accepting the
        // link.
        assertTrue(GroupScreens.call2(bob, "GET", "conversations/" + group, null).contains("\"memberCount\":2"));
    }
}
