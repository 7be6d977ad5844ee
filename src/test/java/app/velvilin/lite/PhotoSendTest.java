/*
 * Sends two photos in a direct chat through the composer; each is picked by answering the system
 * picker with a file written to the cache. The first goes with a caption, and the test waits for
 * the server's last message to be an image with that body and for the staged bar to hide. The
 * second has a view-once timer chosen from the dialog. Its typed text is expected to be dropped,
 * so the message carries viewSeconds 5 and no body.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A photo picked from the device is staged, then sent with its caption; with a view-once timer it goes out timed, without caption. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class PhotoSendTest extends AppTest {
    @Test
    public void pickedPhotoIsSent() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        File photo = new File(thread.getCacheDir(), "harbour.png");
        Files.write(photo.toPath(), ThreadContent.PNG);

        pick(thread, photo);
        thread.composerBinding.input.setText("The harbour");
        thread.composerBinding.sendButton.performClick();
        JsonNode[] sent = new JsonNode[1];
        // The array cell lets the lambda keep the last fetched message for the assertions after
        // the wait.
        waitFor(() -> "image".equals((sent[0] = ThreadContent.last(alice, chat)).path("mediaType").asText()));
        assertEquals("The harbour", sent[0].path("body").asText());
        assertEquals(View.GONE, thread.composerBinding.stagedBar.getVisibility());

        pick(thread, photo);
        thread.composerBinding.stagedExpiry.performClick();
        AlertDialog timers = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the second timer entry, at position 1; the test then expects that choice to be 5
        // seconds.
        timers.getListView().performItemClick(null, 1, 1);
        thread.composerBinding.input.setText("dropped");
        thread.composerBinding.sendButton.performClick();
        waitFor(() -> (sent[0] = ThreadContent.last(alice, chat)).path("viewSeconds").asInt() == 5);
        assertEquals("image", sent[0].path("mediaType").asText());
        // A null body and an absent body both count as no caption.
        assertEquals(true, sent[0].path("body").isNull() || sent[0].path("body").isMissingNode());
    }

    /** The attach menu's photo item, answered by the system picker with the file. */
    static void pick(ThreadActivity thread, File file) {
        thread.composerBinding.attachButton.performClick();
        ThreadContent.clickText(ThreadContent.dialogRoot(), thread.getString(R.string.attach_photo_or_video));
        Intent picker = shadowOf(thread).getNextStartedActivityForResult().intent;
        // Robolectric's shadow delivers the picker result straight to the activity with the file's
        // uri, as the system picker would.
        shadowOf(thread).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppTest.waitFor(() -> thread.composerBinding.stagedBar.getVisibility() == View.VISIBLE);
    }
}
