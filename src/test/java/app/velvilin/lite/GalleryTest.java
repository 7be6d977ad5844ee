/*
 * Seeds a chat where bob posts a photo, a video with a poster image and a text-only message, then
 * opens GalleryActivity for that chat. The grid must show just the two media posts. The second
 * type button narrows it to images, and switching filters while the full grid still loads must
 * still end on the filtered result. A tapped cell must start ImageViewerActivity with the photo's
 * message id and a media URL.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import app.velvilin.lite.ui.thread.GalleryActivity;
import app.velvilin.lite.ui.thread.ImageViewerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared-media grid of a chat shows its photos and videos, the type filter narrows it, and a photo opens in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AppTest {
    @Test
    public void gridFiltersAndOpensViewer() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        // The photo's message id is kept so the viewer intent can later be matched to this exact
        // post.
        long photo = ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"image\",\"mediaPath\":\"" + ThreadContent.upload(bob, "image", ThreadContent.PNG) + "\"}");
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"video\",\"mediaPath\":\"" + ThreadContent.upload(bob, "video", new byte[64])
                + "\",\"posterPath\":\"" + ThreadContent.upload(bob, "image", ThreadContent.PNG) + "\"}");
        // A message without media, which the grid must leave out; that is why two cells are
        // expected, not three.
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"body\":\"no media here\"}");

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("conversationId", chat)).setup().get();
        waitFor(() -> gallery.grid.getChildCount() == 2);

        RadioGroup types = (RadioGroup) ((LinearLayout) gallery.binding.content).getChildAt(0);
        types.getChildAt(1).performClick();
        // Waiting on loading as well as the count keeps a half-loaded grid from passing the check.
        waitFor(() -> !gallery.loading && gallery.grid.getChildCount() == 1);
        assertEquals("image", gallery.mediaFilter);
        types.getChildAt(0).performClick();
        types.getChildAt(1).performClick(); // while the whole grid still loads
        waitFor(() -> !gallery.loading && gallery.grid.getChildCount() == 1);

        gallery.grid.getChildAt(0).performClick();
        Intent viewer = waitForStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(photo, viewer.getLongExtra("id", 0));
        assertEquals(true, viewer.getStringExtra("url").startsWith("https://service.example/media/"));
    }
}
