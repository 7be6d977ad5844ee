/*
 * Two checks on update handling. An interceptor answers any request with HTTP 426 and a
 * client_update_required error, and the API client must keep the error's storeUrl. The update
 * screen's button must open a download address with ACTION_VIEW.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.factory.ProviderFactory;
import app.network.ApiClient;
import app.network.ApiException;
import app.velvilin.lite.ui.login.UpdateActivity;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Update rules: the server's storeUrl is kept (an interceptor plays the server), and the update button opens the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Test
    public void updateRequiredAnswerKeepsTheServersStoreUrl() throws Exception {
        String body = "{\"error\":{\"code\":\"client_update_required\",\"params\":{\"storeUrl\":\"https://store.example/lite\"}}}";
        // The interceptor builds the response itself without calling chain.proceed, so no network
        // is used and every call gets the same 426 answer.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(426).message("Upgrade Required")
                .body(ResponseBody.create(body, MediaType.get("application/json"))).build()).build();
        ApiClient api = new ApiClient(new ProviderFactory(25), new ProviderFactory(26), http);
        try {
            // runBlocking lets Java call the suspending get, passing the coroutine's continuation
            // c as the last argument.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> api.get("me", Collections.emptyMap(), c));
        } catch (Exception e) {
            // The failure must come through as an ApiException carrying the error code from the
            // JSON body.
            assertEquals("client_update_required", ((ApiException) e).code);
        }
        // The store URL is read after the failed call, so it must have been taken from the error's
        // params while handling that answer.
        assertEquals("https://store.example/lite", api.getStoreUrl().getValue());
    }

    @Test
    public void updateButtonOpensTheDownload() {
        // The update screen is started without an intent, so the download address must not come
        // from launch extras.
        UpdateActivity screen = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        screen.findViewById(R.id.update_button).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The started intent's data must be the exact download address the test expects.
        assertEquals("https://chat.example/dl/client.apk", view.getDataString());
    }
}
