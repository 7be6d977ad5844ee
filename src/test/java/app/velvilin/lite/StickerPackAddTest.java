/*
 * Bob builds a Gulls pack with one uploaded PNG sticker and posts that sticker into his
 * conversation with the signed-in alice. Alice opens the thread and taps the first tappable media
 * view. The test waits for the add text in the pack dialog and taps it. Alice's packs must then
 * hold exactly one pack, named Gulls.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tapping a sticker someone sent shows its pack, which the user can add to their own packs. */
@RunWith(RobolectricTestRunner.class)
public class StickerPackAddTest extends AppTest {
    @Test
    public void stickerMessageOffersPack() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        int pack = ChatListRows.call(bob, "POST", "sticker-packs", "{\"title\":\"Gulls\"}");
        // The sticker id is kept as a long because it goes into the message body as stickerId.
        long sticker = ChatListRows.call(bob, "POST", "sticker-packs/" + pack + "/stickers",
                "{\"mediaPath\":\"" + ThreadContent.upload(bob, "sticker", ThreadContent.PNG) + "\",\"emoji\":\"🐦\"}");
        ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"stickerId\":" + sticker + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);
        List<android.view.View>[] images = new List[1];
        // Each try calls shown on the thread before collecting tappable media, and the array keeps
        // the found views for the click below.
        waitFor(() -> { ThreadContent.shown(thread); return !(images[0] = ThreadContent.tappableMedia(thread.binding.recycler)).isEmpty(); });

        images[0].get(0).performClick();
        String add = thread.getString(R.string.stickers_add);
        waitFor(() -> ThreadContent.all(ThreadContent.dialogRoot(), android.widget.TextView.class).stream().anyMatch(v -> add.contentEquals(v.getText())));
        ThreadContent.clickText(ThreadContent.dialogRoot(), add);
        waitFor(() -> ThreadContent.get(alice, "sticker-packs").path("packs").size() == 1);
        assertTrue(ThreadContent.get(alice, "sticker-packs").toString().contains("Gulls"));
    }
}
