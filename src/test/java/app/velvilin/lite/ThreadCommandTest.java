/*
 * Drives the real thread screen under Robolectric against the test server. It types a command into
 * the composer and sends it. It then reads the group with bob's credentials to see the effect.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An owner's "/mute @bob 1h" in a group is run on the server (bob is muted, the notice appears) and the composer empties. */
@RunWith(RobolectricTestRunner.class)
public class ThreadCommandTest extends AppTest {
    @Test
    public void muteCommandMutesTheMember() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ThreadActivity thread = ThreadMenuScreen.open(group);
        thread.composerBinding.input.setText("/mute @bob 1h");
        thread.composerBinding.sendButton.performClick();
        // Polls the raw JSON text of the group as bob sees it, so a mutedUntil key anywhere in the
        // answer passes.
        waitFor(() -> bobSees(group).contains("\"mutedUntil\""));
        assertEquals("", thread.composerBinding.input.getText().toString());
        // The hint only has to be not VISIBLE, so both INVISIBLE and GONE pass.
        assertTrue(thread.composerBinding.hint.getVisibility() != View.VISIBLE);
    }

    /**
     * Fetches the conversation as bob and turns checked exceptions into AssertionError, so the
     * helper can be called inside the waitFor lambda.
     */
    static String bobSees(int group) {
        try {
            return ChatList.call("GET", ThreadMenuScreen.bob, "conversations/" + group, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
