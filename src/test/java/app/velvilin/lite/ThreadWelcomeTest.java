/*
 * Bob creates a group with alice in it, sets a welcome text with [user] and [group] placeholders
 * and posts a message. Alice then opens the group, and the test waits for a dialog whose text has
 * both placeholders filled.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Entering a group that has a welcome text shows it once, with its placeholders filled. */
@RunWith(RobolectricTestRunner.class)
public class ThreadWelcomeTest extends AppTest {
    @Test
    public void welcomeShownWithNames() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "conversations/group", "{\"title\":\"Bobs\",\"memberIds\":[" + ThreadMenuScreen.aliceId + "]}"));
        // [user] should become the viewer's name (alice) and [group] the group's title (Bobs).
        ChatList.call("PATCH", ThreadMenuScreen.bob, "conversations/" + group + "/welcome", "{\"text\":\"Hi [user], this is [group]\"}");
        // The group gets a message before alice opens it, so the thread has content to show.
        ChatList.say(ThreadMenuScreen.bob, group, "hello");
        ThreadActivity thread = ThreadMenuScreen.open(group);
        // Polling on part of the sentence tolerates the dialog appearing a few frames after the
        // screen opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ThreadMenuScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("this is Bobs"));
        String shown = ThreadMenuScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The shown text is passed as the assertion message, so a failure prints what the dialog
        // actually said.
        assertTrue(shown, shown.contains("Hi alice, this is Bobs"));
    }
}
