/*
 * Types a partial mention and extends it by one character, as a keystroke would. It picks the
 * single suggestion from the popup and sends. It then checks the stored message's text and its
 * mentions array on the server.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typing "@bo" in a group offers @bob; picking it completes the mention, which goes out with bob's id. */
@RunWith(RobolectricTestRunner.class)
public class ThreadMentionTest extends AppTest {
    @Test
    public void pickCompletesTheMention() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ThreadActivity thread = ThreadMenuScreen.open(group);
        thread.composerBinding.input.setText("hey @b");
        // Puts the caret at 6, the end of "hey @b", and inserts "o" there, so the change arrives
        // as an edit, making "hey @bo".
        thread.composerBinding.input.setSelection(6);
        thread.composerBinding.input.getText().insert(6, "o");
        waitFor(() -> thread.mentionPopup.isShowing());
        // Exactly one suggestion is expected for "bo".
        assertEquals(1, thread.mentionResults.size());
        thread.mentionPopup.performItemClick(0);
        // The pick replaces the partial name with the full one and appends a space.
        assertEquals("hey @bob ", thread.composerBinding.input.getText().toString());
        thread.composerBinding.sendButton.performClick();
        waitFor(() -> ThreadMenuScreen.get("conversations/" + group + "/messages").contains("hey @bob"));
        String sent = ThreadMenuScreen.get("conversations/" + group + "/messages");
        // The mentions array must hold exactly bob's id, in the server's compact JSON form.
        assertTrue(sent, sent.contains("\"mentions\":[" + ThreadMenuScreen.bobId + "]"));
    }
}
