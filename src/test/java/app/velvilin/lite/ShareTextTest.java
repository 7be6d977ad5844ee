/*
 * Shares padded plain text into ShareActivity and picks the only conversation. It then checks that
 * ThreadActivity starts, that the message reached the server and that the share screen finishes.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View.MeasureSpec;
import androidx.recyclerview.widget.RecyclerView;
import app.velvilin.lite.ui.ShareActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Text shared from another app is posted into the conversation the user picks, and the thread opens. */
@RunWith(RobolectricTestRunner.class)
public class ShareTextTest extends AppTest {
    @Test
    public void sharedTextIsPostedIntoThePickedConversation() throws Exception {
        MainTabsTest.signIn("alice");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        // The peer id is fixed at 1, which has to be alice's id for this conversation to appear in
        // her share list.
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":1}");
        // The text has spaces on both sides, and the server check below looks for it quoted
        // without them, so the posted text is trimmed.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "  look at this  ");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).setup().get();
        RecyclerView list = (RecyclerView) share.b.recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("app.velvilin.lite.ui.thread.ThreadActivity", ChatListRows.started());
        // Messages are read as bob, the other member, so the check sees what the server stored
        // rather than the app's own list.
        assertTrue(server.call(bob, "GET", "conversations/" + chat + "/messages", null).contains("\"look at this\""));
        assertTrue(share.isFinishing());
    }
}
