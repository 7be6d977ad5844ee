/*
 * A long press on one bubble starts selection mode, and a tap on a second adds it. The test then
 * checks the bar's count, the copied clipboard text and that the bar closes after the copy.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A long press starts selection, a tap adds a message; the bar counts them and copies the bodies joined by blank lines. */
@RunWith(RobolectricTestRunner.class)
public class ThreadSelectTest extends AppTest {
    @Test
    public void selectsAndCopies() throws Exception {
        ThreadScreen.chatWithBob("one", "two");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        // The long press goes to the message's text view, found by its visible text.
        ThreadScreen.find(thread.binding.recycler, "one").performLongClick();
        ThreadScreen.frames();
        assertEquals(View.VISIBLE, thread.binding.selectionBar.getVisibility());
        ThreadScreen.find(thread.binding.recycler, "two").performClick();
        ThreadScreen.frames();
        // The count of 2 includes the long-pressed message, so the first message joined the
        // selection when selection mode began.
        assertEquals("2", thread.binding.selectionCount.getText().toString());
        thread.binding.selectionCopy.performClick();
        waitFor(() -> true);
        ClipboardManager clipboard = (ClipboardManager) thread.getSystemService(Context.CLIPBOARD_SERVICE);
        // The bodies come in list order, joined by one blank line ("one", empty line, "two").
        assertEquals("one\n\ntwo", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, thread.binding.selectionBar.getVisibility());
    }
}
