/*
 * Bob posts two uploaded images to his chat with alice, then the thread is opened and the test
 * taps the second photo. It checks that the viewer intent carries both message ids in posting
 * order and a start index of 1. It then launches the viewer from that intent and reads its
 * counter.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import app.velvilin.lite.ui.thread.ImageViewerActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping a photo in the thread opens the viewer on the conversation's photos, at the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest extends AppTest {
    @Test
    public void tapOpensViewerAtPhoto() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        long first = ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"image\",\"mediaPath\":\"" + ThreadContent.upload(bob, "image", ThreadContent.PNG) + "\"}");
        long second = ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"image\",\"mediaPath\":\"" + ThreadContent.upload(bob, "image", ThreadContent.PNG) + "\"}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        // A one-element array holds the list so that the lambda can hand it out.
        java.util.List<android.view.View>[] photos = new java.util.List[1];
        // Each pass calls shown before collecting the tappable media, and the wait ends once
        // exactly two are found.
        waitFor(() -> { ThreadContent.shown(thread); return (photos[0] = ThreadContent.tappableMedia(thread.binding.recycler)).size() == 2; });

        photos[0].get(1).performClick();
        Intent open = waitForStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), open.getComponent().getClassName());
        assertArrayEquals(new long[] {first, second}, open.getLongArrayExtra("ids"));
        assertEquals(1, open.getIntExtra("start", -1));

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, open).setup().get();
        TextView counter = viewer.findViewById(R.id.counter);
        // The counter is one-based: start index 1 of two photos reads '2 / 2'.
        assertEquals("2 / 2", counter.getText().toString());
    }
}
