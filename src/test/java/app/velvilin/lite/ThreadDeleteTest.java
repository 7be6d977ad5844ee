/*
 * Seeds a chat, adds one own message and opens the thread. It deletes that message through its
 * actions and the confirm dialog. It then waits for the text to vanish first from the server's
 * messages, then from the laid-out list.
 */
package app.velvilin.lite;

import android.app.Dialog;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 'Delete' on an own message, confirmed, deletes it on the server and drops it from the list. */
@RunWith(RobolectricTestRunner.class)
public class ThreadDeleteTest extends AppTest {
    @Test
    public void deletesOwnMessage() throws Exception {
        ThreadScreen.chatWithBob("hi alice");
        ChatList.say(ThreadScreen.alice, ThreadScreen.chat, "oops wrong chat");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "oops wrong chat");
        ThreadScreen.choose("Delete");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // android.R.id.button1 is the dialog's positive button, the one that confirms.
        confirm.findViewById(android.R.id.button1).performClick();
        waitFor(() -> !ThreadScreen.messages().contains("oops wrong chat"));
        waitFor(() -> !ThreadScreen.shown(thread).contains("oops wrong chat"));
    }
}
