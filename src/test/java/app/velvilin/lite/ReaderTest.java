/*
 * Checks the reader end to end. A page published on the test server opens in ReaderActivity from
 * its url extra. The page script's report through ReaderJsBridge sets the header title and shows
 * the page. The header's first action opens the url in a browser.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.velvilin.lite.ui.reader.ReaderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import reader.ReaderJsBridge;

/** A page the stand-in serves opens in the reader, its parser names the title; the header action opens it in the browser. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest extends AppTest {
    @Test
    public void readsPageAndOpensBrowser() throws Exception {
        String url = server.publishPage("tides", "<html><head><title>Tides</title></head><body><h1>On tides</h1><p>The moon pulls the sea.</p></body></html>");
        Signed.in("alice");
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, new Intent().putExtra("url", url)).setup().get();
        waitFor(() -> reader.getWebView() != null);
        WebView page = reader.getWebView();
        // The HTML is loaded as data with the page url as its base, so relative links in it
        // resolve against the published page.
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("<p>The moon pulls the sea.</p>"));
        assertEquals(url, shadowOf(page).getLastLoadDataWithBaseURL().baseUrl);

        // the page's script reports what it parsed through the IronReader bridge
        new ReaderJsBridge(reader).post("{\"type\":\"ok\",\"title\":\"On tides\",\"minutes\":2}");
        // Polled after the ok report, which is what makes the page and its title show.
        waitFor(() -> page.getVisibility() == View.VISIBLE);
        assertEquals("On tides", reader.getBindings().header.titleView.getText().toString());
        assertEquals(View.GONE, reader.getBindings().errorPanel.getVisibility());

        // The first header action is the open-in-browser one; its intent carries the page url as
        // data.
        reader.getBindings().header.getActions().getChildAt(0).performClick();
        Intent browser = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }
}
