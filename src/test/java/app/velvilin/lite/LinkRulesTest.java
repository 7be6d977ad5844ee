/*
 * Calls the link card's helpers directly with fixed inputs: finding the first web link of a text,
 * turning page HTML into a PageCard, and reducing a URL to the host the reader shows.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.account.LinkPreviewFetcher;
import app.account.PageCard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the link card and the reader rest on: which link of a text gets a card, what a page's card says, the host shown. */
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest {
    @Test
    public void firstWebLinkOfTextGetsTheCard() {
        // The e-mail address has a host but no scheme, so it is passed over; the later http link
        // is ignored because only the first counts.
        assertEquals("https://sea.example/tides", LinkPreviewFetcher.INSTANCE.findFirstHttpLink("mail me@sea.example, then https://sea.example/tides and http://b.example"));
        assertNull(LinkPreviewFetcher.INSTANCE.findFirstHttpLink("write to me@sea.example"));
        assertNull(LinkPreviewFetcher.INSTANCE.findFirstHttpLink("no link here"));
    }

    @Test
    public void pageMetaMakesTheCard() {
        PageCard card = LinkPreviewFetcher.INSTANCE.parseLinkPreview("<html><head><title>Plain title</title>"
                + "<meta property=\"og:title\" content=\"Tides &amp; moons\"><meta property=\"og:image\" content=\"/img/moon.png\">"
                + "<meta property=\"og:type\" content=\"article\"></head><body></body></html>", "https://sea.example/a/tides");
        // og:title wins over the title element, and its &amp; is decoded to &.
        assertEquals("Tides & moons", card.title);
        assertEquals("https://sea.example/img/moon.png", card.imageUrl);
        // An og:type of article marks the card as an article.
        assertTrue(card.article);

        PageCard plain = LinkPreviewFetcher.INSTANCE.parseLinkPreview("<html><head><title>Plain title</title></head></html>", "https://sea.example/");
        // With no og tags the title element becomes the title and the card is no article.
        assertEquals("Plain title", plain.title);
        assertFalse(plain.article);

        // a site name alone makes no card
        assertNull(LinkPreviewFetcher.INSTANCE.parseLinkPreview("<html><head><meta property=\"og:site_name\" content=\"Sea\"></head></html>", "https://sea.example/"));
    }

    @Test
    public void readerShowsBareHost() {
        assertEquals("sea.example", LinkPreviewFetcher.normalizeHost("https://user@WWW.Sea.example:8443/tides?x=1"));
        // A non-web scheme comes back unchanged.
        assertEquals("ftp://sea.example/x", LinkPreviewFetcher.normalizeHost("ftp://sea.example/x"));
    }
}
