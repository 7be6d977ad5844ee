package app.velvilin.lite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With the thread open, bob reading alice's message through the stand-in turns its tick into the read tick, with no refresh. */
@RunWith(RobolectricTestRunner.class)
public class RealtimeReadTest extends AppTest {
    static final int SENT = 2131165416, READ = 2131165417;

    @Test
    public void peersReadReceiptShowsInTheOpenThread() throws Exception {
        ThreadScreen.chatWithBob("hi alice");
        ChatList.say(ThreadScreen.alice, ThreadScreen.chat, "did you get the file?");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        waitFor(() -> ThreadScreen.frames() && tick(thread.binding.recycler) == SENT);
        long id = ThreadScreen.idOf(ThreadScreen.messages(), "did you get the file?");
        ChatList.call("POST", ThreadScreen.bob, "conversations/" + ThreadScreen.chat + "/read", "{\"messageId\":" + id + "}");
        waitFor(() -> ThreadScreen.frames() && tick(thread.binding.recycler) == READ);
    }

    /** The resource of the first read/sent tick shown at the end of a message's time, or 0. */
    static int tick(View v) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            Drawable end = ((TextView) v).getCompoundDrawablesRelative()[2];
            if (end != null && (shadowOf(end).getCreatedFromResId() == SENT || shadowOf(end).getCreatedFromResId() == READ)) return shadowOf(end).getCreatedFromResId();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            int found = tick(((ViewGroup) v).getChildAt(i));
            if (found != 0) return found;
        }
        return 0;
    }
}
