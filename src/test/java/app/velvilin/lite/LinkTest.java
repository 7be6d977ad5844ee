/*
 * Runs deep links through LinkActivity for a signed-in user. First bob creates an invitation link
 * through the HTTP API. Then alice signs in, and an invite URL and a profile URL are opened in
 * turn. After each open, waitForStartedActivity reads the activity that the link just opened
 * started, and the test checks its class and extras.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import app.velvilin.lite.ui.LinkActivity;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkTest extends AppTest {
    /** Signed in: an invite link accepts the invitation and opens the chat; a user link opens the profile. */
    @Test
    public void signedInLinksOpenTheirScreens() throws Exception {
        int bob = server.createUser("bob", "bob@mail.example", "secret12");
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url("https://service.example/api/v1/invitations/link")
                .header("Authorization", "Bearer " + server.sessionFor(bob))
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build()).execute().body().string();
        // The regex pulls the token out of the JSON body without a parser; the leading greedy
        // pattern keeps the last token field's value. If no token field matches, the whole body is
        // left unchanged and ends up in the link.
        String token = body.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        Signed.in("alice");

        LinkActivity invite = open("https://velvilin.example/i/" + token);
        Intent chat = waitForStartedActivity();
        assertEquals(ThreadActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getIntExtra("conversationId", 0) > 0);
        // The link screen must be finishing once it has started the chat.
        assertTrue(invite.isFinishing());

        open("velvilin://u/@Bob");
        Intent profile = waitForStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The URL carries @Bob, yet the profile extra must be the plain lowercase handle bob.
        assertEquals("bob", profile.getStringExtra("handle"));
    }

    /**
     * Wraps the URI in an ACTION_VIEW intent and runs LinkActivity through Robolectric's
     * create-start-resume setup before returning the instance.
     */
    private static LinkActivity open(String uri) {
        return Robolectric.buildActivity(LinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup().get();
    }
}
