package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 'Pin' pins the message on the server and shows the pinned bar; 'Unpin' takes it back. */
@RunWith(RobolectricTestRunner.class)
public class ThreadPinTest extends AppTest {
    @Test
    public void pinsAndUnpins() throws Exception {
        ThreadScreen.chatWithBob("meet at 8");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        ThreadScreen.tapMessage(thread, "meet at 8");
        ThreadScreen.choose("Pin");
        waitFor(() -> thread.binding.pinnedBar.getVisibility() == View.VISIBLE);
        assertEquals("meet at 8", thread.binding.pinnedText.getText().toString());
        waitFor(() -> pinned().contains("meet at 8"));
        // the row is rebound with the pinned message a few frames after the bar shows; until then its menu offers 'Pin'
        waitFor(() -> {
            ThreadScreen.tapMessage(thread, "meet at 8");
            if (ThreadScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Unpin") != null) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        ThreadScreen.choose("Unpin");
        waitFor(() -> !pinned().contains("meet at 8"));
        waitFor(() -> thread.binding.pinnedBar.getVisibility() == View.GONE);
    }

    static String pinned() {
        try {
            return ChatList.call("GET", ThreadScreen.alice, "conversations/" + ThreadScreen.chat + "/messages?pinned=1", null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
