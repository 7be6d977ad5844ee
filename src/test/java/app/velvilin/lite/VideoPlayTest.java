/*
 * Bob posts a video message with an uploaded clip and a PNG poster. Alice opens the chat, waits
 * for a tappable media view and taps it. The test expects a view intent with a video type whose
 * data is the media URL the server gives alice.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping a video message hands the video to the device's player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest extends AppTest {
    @Test
    public void tapPlaysVideo() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        // Both uploads return server paths that are embedded in the post; 1.5 is the
        // width-to-height ratio the bubble lays out with.
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"video\",\"mediaRatio\":1.5,\"mediaPath\":\"" + ThreadContent.upload(bob, "video", new byte[64])
                + "\",\"posterPath\":\"" + ThreadContent.upload(bob, "image", ThreadContent.PNG) + "\"}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        // The one-element array lets the waiting lambda keep the list it found for use after the
        // wait.
        List<android.view.View>[] images = new List[1];
        // shown() is called on each poll before scanning the list for tappable media.
        waitFor(() -> { ThreadContent.shown(thread); return !(images[0] = ThreadContent.tappableMedia(thread.binding.recycler)).isEmpty(); });

        images[0].get(0).performClick();
        Intent play = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The URL is compared with the server's answer to alice, so the test does not depend on
        // how the URL is formed.
        assertEquals(ThreadContent.last(alice, chat).path("mediaUrl").asText(), play.getDataString());
    }
}
