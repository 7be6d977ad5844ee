/*
 * Alice turns airlock on in her profile, so bob's new chat to her opens as a request; the test
 * accepts it and checks that the composer shows, then lets carol start a second request and blocks
 * it, confirming the block through the server.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A stranger's chat opens as a request with a banner and no composer; accept unlocks the composer, block blocks the sender. */
@RunWith(RobolectricTestRunner.class)
public class ThreadRequestTest extends AppTest {
    @Test
    public void acceptUnlocksAndBlockBlocks() throws Exception {
        ThreadMenuScreen.signIn();
        ChatList.call("PATCH", ThreadMenuScreen.alice, "profile", "{\"airlock\":true}");
        int chat = ThreadMenuScreen.chat();
        ThreadActivity thread = ThreadMenuScreen.openRequest(chat);
        waitFor(() -> thread.binding.requestBanner.getVisibility() == View.VISIBLE && thread.binding.acceptButton.isShown());
        // Checked as not VISIBLE rather than GONE, so a hidden but laid-out input row also passes.
        assertTrue(thread.composerBinding.inputRow.getVisibility() != View.VISIBLE);
        thread.binding.acceptButton.performClick();
        waitFor(() -> thread.composerBinding.inputRow.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, thread.binding.requestBanner.getVisibility());

        // Carol is a third user whom alice has not accepted, so her chat arrives as another
        // request.
        String carol = ChatList.token("carol");
        int other = ChatList.id(ChatList.call("POST", carol, "conversations", "{\"peerId\":" + ThreadMenuScreen.aliceId + "}"));
        ChatList.say(carol, other, "buy now");
        ThreadActivity request = ThreadMenuScreen.openRequest(other);
        waitFor(() -> request.binding.blockButton.isShown());
        request.binding.blockButton.performClick();
        // The block goes through the confirmation dialog's positive button before the server is
        // polled for the blocked flag.
        ThreadMenuScreen.confirm();
        waitFor(() -> ThreadMenuScreen.get("conversations/" + other).contains("\"blocked\":true"));
    }
}
