/*
 * Seeds a chat with one message and opens it. It picks Copy text from that message's actions, then
 * reads the primary clip back from the system ClipboardManager.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 'Copy text' puts the message text on the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class ThreadCopyTest extends AppTest {
    @Test
    public void copiesText() throws Exception {
        ThreadScreen.chatWithBob("the code is 4711");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "the code is 4711");
        ThreadScreen.choose("Copy text");
        ClipboardManager clipboard = (ClipboardManager) thread.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read, as text, so the copy has to be a plain-text item.
        assertEquals("the code is 4711", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
