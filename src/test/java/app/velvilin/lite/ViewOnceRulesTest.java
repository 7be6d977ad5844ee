/*
 * Starts the view-once viewer three ways. It needs both a URL and an id: with only the id or only
 * the URL it finishes at once. A photo with zero seconds left shows the already-viewed title and
 * stays open through ten seconds of idling. The server then reports one view.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.velvilin.lite.ui.thread.ViewOnceActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** View-once rules: no photo or message means no viewer; a photo whose time is used up says so and stays without a countdown. */
@RunWith(RobolectricTestRunner.class)
public class ViewOnceRulesTest extends AppTest {
    @Test
    public void viewerNeedsPhotoAndTime() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        long id = ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"image\",\"viewSeconds\":5,\"mediaPath\":\""
                + ThreadContent.upload(bob, "image", ThreadContent.PNG) + "\"}");
        String url = ThreadContent.last(alice, chat).path("mediaUrl").asText();

        // Only the id and seconds are given; without a photo URL the viewer finishes during setup.
        assertTrue(Robolectric.buildActivity(ViewOnceActivity.class, new Intent().putExtra("id", id).putExtra("seconds", 5)).setup().get().isFinishing());
        // Only the URL is given; without a message id the viewer finishes as well.
        assertTrue(Robolectric.buildActivity(ViewOnceActivity.class, new Intent().putExtra("url", url).putExtra("seconds", 5)).setup().get().isFinishing());

        // Zero seconds means the viewing time is used up, while both the URL and the id are
        // present.
        ViewOnceActivity used = Robolectric.buildActivity(ViewOnceActivity.class, new Intent().putExtra("url", url).putExtra("id", id).putExtra("seconds", 0)).setup().get();
        waitFor(() -> used.getString(R.string.message_already_viewed).contentEquals(used.getTitle()));
        // Ten idle seconds are well past the message's 5-second view time, so any countdown would
        // have closed the screen by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(used.isFinishing());
        // After these three launches, the server is expected to report exactly one view of the
        // message.
        assertEquals(1, ThreadContent.last(alice, chat).path("viewCount").asInt());
    }
}
