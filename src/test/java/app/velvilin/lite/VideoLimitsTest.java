/*
 * Alice offers two video files and sends each one. The long one is over the duration limit, and
 * the large one is over the size limit with no encoder to shrink it. Each send must end in the
 * generic error toast, and alice's view of the chat must hold no message.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Video limits: a video over 134 s is refused, and so is one over 8 MiB when no encoder can shrink it (none on this
 * host): the send shows an error and posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLimitsTest extends AppTest {
    @Test
    public void tooLongOrTooLargeIsRefused() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        Uri longClip = Picker.offer(thread, "long.mp4", "video/mp4", new byte[1024]);
        // 135000 ms is 135 s, one second over the 134 s limit.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(thread.getApplication(), longClip),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "135000");
        // 8 * 1024 * 1024 + 1 = 8388609 bytes, one byte past 8 MiB; no duration is registered for
        // this clip.
        Uri bigClip = Picker.offer(thread, "big.mp4", "video/mp4", new byte[8 * 1024 * 1024 + 1]);

        // Each clip is picked and sent on its own, so each limit is checked separately.
        for (Uri clip : new Uri[] {longClip, bigClip}) {
            Picker.pick(thread, clip);
            thread.composerBinding.sendButton.performClick();
            waitFor(() -> thread.getString(R.string.error_unknown).equals(ShadowToast.getTextOfLatestToast()));
        }
        // A missing node for the last message means the chat holds no message, so neither clip was
        // posted.
        assertEquals(true, ThreadContent.last(alice, chat).isMissingNode());
    }
}
