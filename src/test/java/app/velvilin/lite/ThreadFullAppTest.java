/*
 * Seeds a group with a voice message from bob, a kind the thread cannot show. It finds the
 * needs-full-app label in the message list and taps its nearest clickable ancestor. It then checks
 * that a VIEW intent with the expected address is started.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import app.velvilin.lite.R;
import app.velvilin.lite.ui.thread.ThreadActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message of a kind this app can't show says it needs the full app; a tap opens the full app's page. */
@RunWith(RobolectricTestRunner.class)
public class ThreadFullAppTest extends AppTest {
    @Test
    public void unsupportedMessageOpensTheFullApp() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        // The declared size of 4 equals the length of the byte array uploaded below.
        String presign = ChatList.call("POST", ThreadMenuScreen.bob, "media/presign", "{\"type\":\"audio/ogg\",\"size\":4}");
        // Pulls path and url out of the presign JSON with regexes; (?s) lets .* cross line breaks,
        // and each capture ends at the next quote.
        String path = presign.replaceAll("(?s).*\"path\":\"([^\"]+)\".*", "$1"), url = presign.replaceAll("(?s).*\"url\":\"([^\"]+)\".*", "$1");
        // PUTs the bytes to the presigned url and closes the response to release the connection.
        new OkHttpClient().newCall(new Request.Builder().url(url).put(RequestBody.create(new byte[] {1, 2, 3, 4}, MediaType.get("audio/ogg"))).build()).execute().close();
        // The message carries only the voice media type and the uploaded path, with no body.
        ChatList.call("POST", ThreadMenuScreen.bob, "messages", "{\"conversationId\":" + group + ",\"mediaType\":\"voice\",\"mediaPath\":\"" + path + "\"}");
        ThreadActivity thread = ThreadMenuScreen.open(group);
        String label = thread.getString(R.string.needs_full_app);
        waitFor(() -> ThreadMenuScreen.find(thread.binding.recycler, label) != null);
        View status = ThreadMenuScreen.find(thread.binding.recycler, label);
        while (!status.hasOnClickListeners()) status = (View) status.getParent();
        // The loop before this climbs from the label to the nearest ancestor with a click
        // listener, since the label view itself may have none.
        status.performClick();
        Intent next = waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The intent's data must equal the full app's fixed page address.
        assertEquals("https://app.example", next.getDataString());
    }
}
