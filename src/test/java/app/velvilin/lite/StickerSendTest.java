/*
 * Alice owns a Waves pack with one uploaded sticker. In her thread with bob, the sticker button
 * opens a sheet, and tapping the last tappable image there must send a message carrying that
 * sticker id and the pack id.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker button opens the sheet with the user's packs; tapping a sticker sends it. */
@RunWith(RobolectricTestRunner.class)
public class StickerSendTest extends AppTest {
    @Test
    public void sheetSendsSticker() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        // The returned id is the new pack's, and the sticker below is added under it.
        int pack = ChatListRows.call(alice, "POST", "sticker-packs", "{\"title\":\"Waves\"}");
        long sticker = ChatListRows.call(alice, "POST", "sticker-packs/" + pack + "/stickers",
                "{\"mediaPath\":\"" + ThreadContent.upload(alice, "sticker", ThreadContent.PNG) + "\",\"emoji\":\"🌊\"}");
        ThreadActivity thread = ThreadContent.openThread(chat);

        thread.composerBinding.stickerButton.performClick();
        List<ImageView>[] stickers = new List[1];
        waitFor(() -> !(stickers[0] = ThreadContent.tappableImages(ThreadContent.dialogRoot())).isEmpty());
        stickers[0].get(stickers[0].size() - 1).performClick();

        // The last message of the chat on the server, read as alice, must point at the created
        // sticker; its stickerPackId then has to match the pack.
        waitFor(() -> ThreadContent.last(alice, chat).path("stickerId").asLong() == sticker);
        assertEquals(pack, ThreadContent.last(alice, chat).path("stickerPackId").asInt());
    }
}
