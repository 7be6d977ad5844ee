/*
 * Sends a message while bob blocks alice, so the server refuses it. The test waits for the
 * repository to mark that pending entry as failed, lifts the block, taps the bubble and confirms
 * the dialog. It passes only once the server lists the body and the pending list is empty again.
 */
package app.velvilin.lite;

import android.app.Dialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A refused send stays as a failed bubble; tapping it and choosing retry sends it once the refusal is gone. */
@RunWith(RobolectricTestRunner.class)
public class ThreadRetryTest extends AppTest {
    @Test
    public void retriesFailedMessage() throws Exception {
        ThreadScreen.chatWithBob("hi alice");
        // The block is what makes the next send fail; it is lifted only after a failure is
        // recorded, so the first attempt cannot be the one that succeeds.
        ChatList.call("POST", ThreadScreen.bob, "users/" + ThreadScreen.aliceId + "/block", "{}");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.send(thread, "you there?");
        waitFor(() -> thread.repository.getMessages().getValue().pending.stream().anyMatch(p -> p.failure != null));
        ChatList.call("DELETE", ThreadScreen.bob, "users/" + ThreadScreen.aliceId + "/block", "{}");
        waitFor(() -> ThreadScreen.find(thread.binding.recycler, "you there?") != null);
        ThreadScreen.find(thread.binding.recycler, "you there?").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.button1 is the dialog's positive button, which this test treats as the
        // retry choice.
        dialog.findViewById(android.R.id.button1).performClick();
        waitFor(() -> ThreadScreen.messages().contains("\"body\":\"you there?\""));
        waitFor(() -> thread.repository.getMessages().getValue().pending.isEmpty());
    }
}
