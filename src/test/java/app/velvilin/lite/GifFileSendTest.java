package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A GIF picked from the device is copied in and loaded as a pasted one is. This host can't turn it into a clip
 * (no GIF decoder, no video encoder), so it falls back to a still image, which is sent and shown.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class GifFileSendTest extends AppTest {
    /** Two 1x1 frames, black then white, a tenth of a second each, looping. */
    static final byte[] GIF = java.util.Base64.getDecoder().decode(
            "R0lGODlhAQABAIAAAAAAAP///yH/C05FVFNDQVBFMi4wAwEAAAAh+QQACgAAACwAAAAAAQABAAACAkQBACH5BAAKAAAALAAAAAABAAEAAAICTAEAOw==");

    @Test
    public void pickedGifIsSent() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        Uri gif = Picker.offer(thread, "blink.gif", "image/gif", GIF);

        Picker.pick(thread, gif);
        thread.composerBinding.sendButton.performClick();
        JsonNode[] sent = new JsonNode[1];
        waitFor(() -> !(sent[0] = ThreadContent.last(alice, chat)).isMissingNode());
        assertEquals("image", sent[0].path("mediaType").asText());
        assertEquals(alice, sent[0].path("fromId").asInt());
        waitFor(() -> { ThreadContent.shown(thread); return ThreadContent.tappableMedia(thread.binding.recycler).size() == 1; });
    }
}
