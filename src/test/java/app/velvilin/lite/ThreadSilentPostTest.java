/*
 * In a channel, tapping the composer's bell shows the "silent send on" toast, and the next post is
 * sent. The server lists the post, and a reflective read of the server's stored messages shows
 * whether it was kept with its silent flag set.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** In a channel the composer's bell turns silent posting on (with a toast), and the next post goes out silent. */
@RunWith(RobolectricTestRunner.class)
public class ThreadSilentPostTest extends AppTest {
    @Test
    public void bellMakesTheNextPostSilent() throws Exception {
        ThreadMenuScreen.signIn();
        int channel = ThreadMenuScreen.group(true);
        ThreadActivity thread = ThreadMenuScreen.open(channel);
        // The bell is polled for, since it only becomes visible once the screen knows the
        // conversation is a channel.
        waitFor(() -> thread.composerBinding.toggleIcon.getVisibility() == View.VISIBLE);
        thread.composerBinding.toggleIcon.performClick();
        assertEquals(thread.getString(R.string.silent_send_on), ShadowToast.getTextOfLatestToast());
        thread.composerBinding.input.setText("quiet news");
        thread.composerBinding.sendButton.performClick();
        // Waiting for the server's message list makes sure the post is stored before its flag is
        // read.
        waitFor(() -> ThreadMenuScreen.get("conversations/" + channel + "/messages").contains("quiet news"));
        assertTrue(silent("quiet news"));
    }

    /** Whether the stand-in stored the post with that text as silent (the flag goes to the server only). */
    static boolean silent(String body) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so these names must match the
        // private fields of the server object and of its stored messages exactly.
        java.lang.reflect.Field store = server.getClass().getDeclaredField("store");
        store.setAccessible(true);
        Object s = store.get(server);
        java.lang.reflect.Field msgs = s.getClass().getDeclaredField("msgs");
        msgs.setAccessible(true);
        for (Object m : ((java.util.Map<?, ?>) msgs.get(s)).values()) {
            java.lang.reflect.Field b = m.getClass().getDeclaredField("body"), f = m.getClass().getDeclaredField("silent");
            b.setAccessible(true);
            f.setAccessible(true);
            // The first stored message with an equal body decides the result, so the body text
            // should be unique in the test.
            if (body.equals(b.get(m))) return f.getBoolean(m);
        }
        // No stored message had this body, which fails the test instead of returning false.
        throw new AssertionError("no " + body);
    }
}
