/*
 * Runs a view-once photo end to end against the in-process server. Bob sends alice a 3-second
 * image in a direct chat, and alice's thread is opened and the message tapped. The test then
 * checks the intent that gets started and runs the photo screen while moving the main looper's
 * clock forward.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import app.velvilin.lite.ui.thread.ViewOnceActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping a view-once photo opens it with a seconds countdown, marks it viewed and closes it when the time is up. */
@RunWith(RobolectricTestRunner.class)
public class ViewOnceTest extends AppTest {
    @Test
    public void viewOncePhotoCountsDownAndCloses() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        long id = ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"image\",\"viewSeconds\":3,\"mediaPath\":\""
                + ThreadContent.upload(bob, "image", ThreadContent.PNG) + "\"}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        // A one-slot array lets the polling lambda hand the found view out, since a lambda cannot
        // assign a local variable.
        TextView[] status = new TextView[1];
        waitFor(() -> { ThreadContent.shown(thread); return (status[0] = ThreadContent.clickable(thread.binding.recycler)) != null; });

        status[0].performClick();
        Intent open = waitForStartedActivity();
        assertEquals(ViewOnceActivity.class.getName(), open.getComponent().getClassName());
        // Both extras default to 0 when absent, so a missing id or seconds extra fails these
        // checks rather than passing silently.
        assertEquals(id, open.getLongExtra("id", 0));
        assertEquals(3, open.getIntExtra("seconds", 0));

        ViewOnceActivity photo = Robolectric.buildActivity(ViewOnceActivity.class, open).setup().get();
        waitFor(() -> String.valueOf(photo.getTitle()).contains("3"));
        // viewedAt only becomes text once the server has recorded the first view of a timed
        // message by someone other than its sender.
        waitFor(() -> ThreadContent.last(alice, chat).path("viewedAt").isTextual());
        // Steps the paused main looper one simulated second at a time, stopping early once the
        // activity is finishing, for at most 4 seconds: one more than the 3 given as viewSeconds.
        for (int i = 0; i < 4 && !photo.isFinishing(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(photo.isFinishing());
    }
}
