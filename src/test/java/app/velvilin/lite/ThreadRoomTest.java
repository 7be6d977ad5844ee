/*
 * Bob creates a channel with comments switched on, publishes a post and opens that post's comment
 * thread for alice with the app's own intent builder. The test waits for the room bar to show the
 * channel title, then taps it. It checks two things: the next activity targets the channel, and
 * bob's member list now holds alice.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import app.velvilin.lite.api.Message;
import app.velvilin.lite.ui.thread.ThreadActivity;
import chat.ThreadIntents;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A post's comment thread shows its room bar; for a non-member a tap joins the channel and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadRoomTest extends AppTest {
    @Test
    public void roomBarJoinsAndOpens() throws Exception {
        ThreadMenuScreen.signIn();
        // The channel is made public with a username and gets comments enabled, so the post has a
        // comment thread that a non-member can open.
        int channel = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "conversations/group", "{\"title\":\"News\",\"isChannel\":true}"));
        ChatList.call("PATCH", ThreadMenuScreen.bob, "conversations/" + channel, "{\"isPublic\":true,\"username\":\"bobnews\"}");
        ChatList.call("PATCH", ThreadMenuScreen.bob, "conversations/" + channel + "/settings", "{\"comments\":true}");
        long post = ChatList.id(ChatList.call("POST", ThreadMenuScreen.bob, "messages", "{\"conversationId\":" + channel + ",\"body\":\"big news\"}"));
        Intent intent = ThreadIntents.newIntent(RuntimeEnvironment.getApplication(), channel, post, null, channel, "News");
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, intent).setup().get();
        // The room bar appears only after the thread has loaded, so its visibility is polled, not
        // asserted at once.
        waitFor(() -> thread.binding.roomButton.getVisibility() == View.VISIBLE);
        assertEquals("News", thread.binding.roomButton.getText().toString());
        thread.binding.roomButton.performClick();
        Intent next = waitForStartedActivity();
        // The default of -1 makes the check fail when the started intent carries no conversation
        // id.
        assertEquals(channel, next.getIntExtra("conversationId", -1));
        // Membership is read back from bob's side of the server, so the check proves the join
        // happened there, not just on screen.
        assertTrue(ChatList.call("GET", ThreadMenuScreen.bob, "conversations/" + channel + "/members", null).contains("\"username\":\"alice\""));
    }
}
