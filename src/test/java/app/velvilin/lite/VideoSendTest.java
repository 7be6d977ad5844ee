/*
 * Alice picks a small video from a picker, adds a caption and sends it. Right after the tap the
 * "Processing video… 0%" toast must show. The server's last message must be a video with that
 * caption, the poster's aspect ratio and a media file equal to the picked bytes. The thread must
 * then show one tappable media row with its play overlay visible.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** A video picked from the device is sent with its caption and poster frame (the host has no video encoder, so the clip goes as it is). */
@RunWith(RobolectricTestRunner.class)
public class VideoSendTest extends AppTest {
    @Test
    public void pickedVideoIsSent() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        // Any bytes work as the clip; the test only checks that the same bytes reach the server.
        byte[] clip = "ftypmp42 a short clip of the harbour".getBytes();
        Uri video = Picker.offer(thread, "harbour.mp4", "video/mp4", clip);
        // The frame the device's decoder would give one second in.
        ShadowMediaMetadataRetriever.addFrame(thread.getApplication(), video, 1_000_000L, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));

        Picker.pick(thread, video);
        thread.composerBinding.input.setText("The harbour at dusk");
        thread.composerBinding.sendButton.performClick();
        // The progress toast is read right after the tap, so it must be shown before any encoding
        // or upload work completes.
        assertEquals("Processing video… 0%", ShadowToast.getTextOfLatestToast());

        JsonNode[] sent = new JsonNode[1];
        // The last message is polled until it is a video; the array keeps the node for the checks
        // that follow.
        waitFor(() -> "video".equals((sent[0] = ThreadContent.last(alice, chat)).path("mediaType").asText()));
        assertEquals("The harbour at dusk", sent[0].path("body").asText());
        // The ratio comes from the poster frame: 64 / 36 ≈ 1.778, checked within 0.01.
        assertEquals(64.0 / 36, sent[0].path("mediaRatio").asDouble(), 0.01);
        // Downloading the stored media and comparing bytes shows the clip went up unchanged.
        try (Response media = new OkHttpClient().newCall(new Request.Builder().url(sent[0].path("mediaUrl").asText()).build()).execute()) {
            assertArrayEquals(clip, media.body().bytes());
        }
        waitFor(() -> { ThreadContent.shown(thread); return ThreadContent.tappableMedia(thread.binding.recycler).size() == 1; });
        // The play overlay belongs to the row holding the media view, so the lookup starts from
        // that view's parent.
        View row = (View) ThreadContent.tappableMedia(thread.binding.recycler).get(0).getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.play_overlay).getVisibility());
    }
}
