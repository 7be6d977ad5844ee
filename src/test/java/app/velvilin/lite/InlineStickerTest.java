/*
 * Puts stickers into the composer text through the long-press menu of the sticker sheet and checks
 * what the text holds and what the server receives. One test sends a single inline sticker in a
 * direct chat and reads its id and offset back; the other inserts 21 times in a group and expects
 * the draft to keep 20 and a toast naming the limit. The two private helpers make the sticker pack
 * and walk the sheet for each insertion.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import chat.StickerSpan;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A long press on a sticker of the sheet offers to insert it into the text; the sticker is drawn in the
 * composer and goes out with the message as an inline sticker. A draft holds at most 20 of them.
 */
@RunWith(RobolectricTestRunner.class)
public class InlineStickerTest extends AppTest {
    @Test
    public void insertedStickerIsSentInline() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        // Bob opens the direct chat with alice, who is the signed-in user driving the screen.
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        long sticker = wavesSticker(alice);
        ThreadActivity thread = ThreadContent.openThread(chat);
        thread.composerBinding.input.setText("Surf ");
        // The cursor sits after "Surf ", so the sticker is inserted at index 5.
        thread.composerBinding.input.setSelection(5);

        insertInline(thread);
        Editable text = thread.composerBinding.input.getText();
        // The text shows the sticker's emoji while a StickerSpan over it marks it as a sticker.
        assertEquals("Surf 🌊", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), StickerSpan.class).length);
        thread.composerBinding.sendButton.performClick();

        // A lambda can't assign a local, so a one-element array keeps the last polled message for
        // the checks below.
        JsonNode[] sent = new JsonNode[1];
        // The message is read as bob, the other side of the chat, until it carries one inline
        // sticker.
        waitFor(() -> (sent[0] = ThreadContent.last(bob, chat)).path("inlineStickers").size() == 1);
        assertEquals("Surf 🌊", sent[0].path("body").asText());
        assertEquals(sticker, sent[0].path("inlineStickers").get(0).path("id").asLong());
        // The offset is where the emoji starts in the body: after the five characters of "Surf ".
        assertEquals(5, sent[0].path("inlineStickers").get(0).path("offset").asInt());
    }

    @Test
    public void twentyFirstStickerIsRefused() throws Exception {
        server.createUser("dave", "dave@mail.example", "secret12");
        int carol = ThreadContent.signIn("carol");
        int chat = ChatListRows.call(carol, "POST", "conversations/group", "{\"title\":\"Surf\",\"isChannel\":false,\"memberIds\":[]}");
        wavesSticker(carol);
        ThreadActivity thread = ThreadContent.openThread(chat);

        // Each pass opens the sheet again; the 21st insert is the one that must be refused.
        for (int i = 0; i < 21; i++) insertInline(thread);
        Editable text = thread.composerBinding.input.getText();
        assertEquals(20, text.getSpans(0, text.length(), StickerSpan.class).length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("20"));
    }

    /** A pack of the user's with one sticker (🌊); returns the sticker's id. */
    private static long wavesSticker(int user) throws Exception {
        int pack = ChatListRows.call(user, "POST", "sticker-packs", "{\"title\":\"Waves\"}");
        // The PNG is uploaded first and its returned path becomes the sticker's media; the call's
        // result is the new sticker's id.
        return ChatListRows.call(user, "POST", "sticker-packs/" + pack + "/stickers",
                "{\"mediaPath\":\"" + ThreadContent.upload(user, "sticker", ThreadContent.PNG) + "\",\"emoji\":\"🌊\"}");
    }

    /** Opens the sticker sheet, long-presses the pack's sticker and picks 'insert into text'. */
    private static void insertInline(ThreadActivity thread) {
        thread.composerBinding.stickerButton.performClick();
        List<ImageView>[] stickers = new List[1];
        // Waits until the sheet's dialog shows at least one tappable image.
        waitFor(() -> !(stickers[0] = ThreadContent.tappableImages(ThreadContent.dialogRoot())).isEmpty());
        // The last image is long-pressed, taken as the sticker of the pack made above.
        stickers[0].get(stickers[0].size() - 1).performLongClick();
        View item = ThreadScreen.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), thread.getString(R.string.sticker_insert_inline));
        // The item inserts, so it wears no delete icon.
        assertNotEquals(R.drawable.msg_delete, shadowOf(((ImageView) ((ViewGroup) item.getParent()).getChildAt(0)).getDrawable()).getCreatedFromResId());
        ThreadScreen.choose(thread.getString(R.string.sticker_insert_inline));
    }
}
