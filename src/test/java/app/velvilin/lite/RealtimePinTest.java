/*
 * Checks that a pin bob makes on the server shows in alice's open thread. The pinned bar starts
 * hidden and turns visible with the pinned message's text, over realtime with no refresh.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the thread open, a message bob pins through the stand-in shows in the pinned bar, with no refresh. */
@RunWith(RobolectricTestRunner.class)
public class RealtimePinTest extends AppTest {
    @Test
    public void peersPinShowsInTheOpenThread() throws Exception {
        ThreadScreen.chatWithBob("gate code 4411", "bring snacks");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        // The bar starts hidden, so its showing later can only come from the realtime pin event.
        assertEquals(View.GONE, thread.binding.pinnedBar.getVisibility());
        long id = ThreadScreen.idOf(ThreadScreen.messages(), "gate code 4411");
        ChatList.call("POST", ThreadScreen.bob, "messages/" + id + "/pin", "{}");
        waitFor(() -> ThreadScreen.frames() && thread.binding.pinnedBar.getVisibility() == View.VISIBLE);
        assertEquals("gate code 4411", thread.binding.pinnedText.getText().toString());
    }
}
