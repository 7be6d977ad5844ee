/*
 * Bob posts two GIF messages with the bodies waves and cats; alice opens the thread, chooses GIF
 * in the sticker sheet and searches "wave". Exactly one result must appear. Tapping it must post a
 * gif message from alice whose media bytes equal the waves upload. Last, the adapter's final row
 * must become a Gif MessageItem with that message's id.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ImageView;
import app.velvilin.lite.ui.thread.ThreadActivity;
import chat.MessageItem;
import chat.MessageKind;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.List;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker sheet's GIF button opens the GIF search; the GIF found and tapped is sent into the thread. */
@RunWith(RobolectricTestRunner.class)
public class GifSendTest extends AppTest {
    @Test
    public void searchedGifIsSent() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        // Distinct contents let the downloaded media prove which GIF was sent, not just that one
        // was.
        byte[] waves = "GIF89a waves rolling in".getBytes();
        for (String tag : new String[] {"waves", "cats"}) {
            byte[] data = tag.equals("waves") ? waves : "GIF89a cats asleep".getBytes();
            ThreadContent.post(bob, "{\"conversationId\":" + chat + ",\"mediaType\":\"gif\",\"body\":\"" + tag + "\",\"mediaPath\":\"" + ThreadContent.upload(bob, "gif", data) + "\"}");
        }
        ThreadActivity thread = ThreadContent.openThread(chat);

        thread.composerBinding.stickerButton.performClick();
        ThreadContent.clickText(ThreadContent.dialogRoot(), "GIF");
        // "wave" is found in the waves body but not in cats, which is why one result is awaited.
        ThreadContent.all(ThreadContent.dialogRoot(), EditText.class).get(0).setText("wave");
        List<ImageView>[] found = new List[1];
        waitFor(() -> (found[0] = ThreadContent.tappableImages(ThreadContent.dialogRoot())).size() == 1);
        found[0].get(0).performClick();

        JsonNode[] sent = new JsonNode[1];
        // Waits until the last message is alice's rather than one of bob's seeded posts.
        waitFor(() -> (sent[0] = ThreadContent.last(alice, chat)).path("fromId").asInt() == alice);
        assertEquals("gif", sent[0].path("mediaType").asText());
        // Downloads mediaUrl with a new OkHttpClient; try-with-resources closes the response.
        try (Response media = new OkHttpClient().newCall(new Request.Builder().url(sent[0].path("mediaUrl").asText()).build()).execute()) {
            assertArrayEquals(waves, media.body().bytes());
        }
        // The row check needs the message id from the server, so the shown row is the one just
        // sent, not an older GIF.
        waitFor(() -> {
            List<?> rows = thread.adapter.getCurrentList();
            Object row = rows.get(rows.size() - 1);
            return row instanceof MessageItem && ((MessageItem) row).message.messageId == sent[0].path("id").asLong() && ((MessageItem) row).kind == MessageKind.Gif;
        });
    }
}
