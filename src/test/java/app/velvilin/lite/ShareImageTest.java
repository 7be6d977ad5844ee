/*
 * Drives a share of a PNG into the app. A conversation between bob and alice is created on the
 * test server, and the image is written to the cache. The file is then handed to ShareActivity as
 * ACTION_SEND with stream and text extras. Tapping the only conversation row starts an intent and
 * finishes the share screen. That intent builds ThreadActivity, which must show the staged bar and
 * the prefilled text. Sending must then post a message of media type image with the text as its
 * body.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.MeasureSpec;
import androidx.recyclerview.widget.RecyclerView;
import app.velvilin.lite.ui.ShareActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An image shared from another app opens the picked conversation with the image staged and the text prefilled; sending posts it. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ShareImageTest extends AppTest {
    @Test
    public void sharedImageIsStagedInThePickedThread() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour.png");
        Files.write(photo.toPath(), ThreadContent.PNG);
        // Uri.fromFile gives a file URI pointing at the cached PNG, which ShareActivity receives
        // as the shared stream.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo))
                .putExtra(Intent.EXTRA_TEXT, "The harbour");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).setup().get();
        RecyclerView list = (RecyclerView) share.b.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out at 1080 by 1920 creates the row views, so
        // findViewHolderForAdapterPosition(0) has a holder to click.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = waitForStartedActivity();
        assertTrue(share.isFinishing());

        // The intent ShareActivity started is reused to build the thread, so the staged image and
        // text arrive the way the app passed them.
        ThreadActivity thread = Robolectric.buildActivity(ThreadActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, thread.composerBinding.stagedBar.getVisibility());
        assertEquals("The harbour", thread.composerBinding.input.getText().toString());
        thread.composerBinding.sendButton.performClick();
        JsonNode[] sent = new JsonNode[1];
        // The one-slot array lets the lambda keep the last fetched message, so the body check
        // after the wait reads the same message.
        waitFor(() -> "image".equals((sent[0] = ThreadContent.last(alice, chat)).path("mediaType").asText()));
        assertEquals("The harbour", sent[0].path("body").asText());
    }
}
