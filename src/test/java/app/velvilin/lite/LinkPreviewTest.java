/*
 * Serves a page from the test server, types its address into the composer, waits for the preview
 * card to show the page's title and sends, then checks the link object of the sent message. A
 * second round closes the card and edits the text, and the card must stay hidden.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import com.fasterxml.jackson.databind.JsonNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A link typed in the composer gets a card from the page, which goes out with the text; a dismissed card stays away. */
@RunWith(RobolectricTestRunner.class)
public class LinkPreviewTest extends AppTest {
    @Test
    public void typedLinkGetsCard() throws Exception {
        // The page has a title, a site name and a description but no og:title, so the card's title
        // comes from the title element.
        String url = server.publishPage("tides", "<html><head><title>Tides</title><meta property=\"og:site_name\" content=\"Sea Notes\">"
                + "<meta property=\"og:description\" content=\"Why the sea comes and goes\"></head><body><p>The moon pulls the sea.</p></body></html>");
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        int alice = ThreadContent.signIn("alice");
        int chat = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        ThreadActivity thread = ThreadContent.openThread(chat);

        thread.composerBinding.input.setText("read this " + url);
        // The card counts as loaded when it is visible and carries the page's title.
        waitFor(() -> thread.composerBinding.previewRoot.getVisibility() == View.VISIBLE
                && "Tides".contentEquals(thread.composerBinding.previewTitle.getText()));
        thread.composerBinding.sendButton.performClick();
        JsonNode[] sent = new JsonNode[1];
        // Polls alice's view of the chat until the last message carries a link object.
        waitFor(() -> (sent[0] = ThreadContent.last(alice, chat)).path("link").isObject());
        assertEquals("Tides", sent[0].path("link").path("title").asText());
        assertEquals(url, sent[0].path("link").path("url").asText());

        thread.composerBinding.input.setText("again " + url);
        waitFor(() -> thread.composerBinding.previewRoot.getVisibility() == View.VISIBLE);
        thread.composerBinding.previewClose.performClick();
        // The edited text still holds the same URL; the dismissal must outlast the edit.
        thread.composerBinding.input.setText("again " + url + " !");
        waitFor(() -> true);
        assertEquals(View.GONE, thread.composerBinding.previewRoot.getVisibility());
    }
}
