/*
 * Bob posts a GIF one byte over 3 MiB; alice finds it through the sticker sheet's GIF search and
 * taps it. The app must show error_file_too_large as a toast and post nothing, checked by the
 * chat's last message still being bob's.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ImageView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** GIF size rule: a found GIF over 3 MiB is refused after its download ('file too large'), and nothing is posted. */
@RunWith(RobolectricTestRunner.class)
public class GifSizeLimitTest extends AppTest {
    @Test
    public void gifOverThreeMebibytesIsRefused() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        // 3 * 1024 * 1024 + 1 = 3,145,729 bytes, the smallest size over the limit; all bytes after
        // the header stay zero.
        byte[] big = new byte[3 * 1024 * 1024 + 1];
        // The 18 bytes copied are the whole text, so the file starts with a GIF89a header.
        System.arraycopy("GIF89a a long tide".getBytes(), 0, big, 0, 18);
        long bobs = ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"gif\",\"body\":\"tide\",\"mediaPath\":\"" + ThreadContent.upload(bob, "gif", big) + "\"}");
        ThreadActivity thread = ThreadContent.openThread(chat);

        thread.composerBinding.stickerButton.performClick();
        ThreadContent.clickText(ThreadContent.dialogRoot(), "GIF");
        ThreadContent.all(ThreadContent.dialogRoot(), EditText.class).get(0).setText("tide");
        List<ImageView>[] found = new List[1];
        waitFor(() -> (found[0] = ThreadContent.tappableImages(ThreadContent.dialogRoot())).size() == 1);
        found[0].get(0).performClick();

        waitFor(() -> thread.getString(R.string.error_file_too_large).equals(ShadowToast.getTextOfLatestToast()));
        // bobs is the id of bob's post; any new message from alice would replace it as the last
        // one.
        assertEquals(bobs, ThreadContent.last(alice, chat).path("id").asLong());
    }
}
