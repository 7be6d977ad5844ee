/*
 * Links the Google account straight on the server and refreshes the app's cached profile, so the
 * Account screen opens already linked. The test then taps unlink and waits for the link button to
 * return. It finally checks that the server's googleEmail is null.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unlink button removes the linked Google account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsGoogleUnlinkTest extends AppTest {
    @Test
    public void googleAccountIsUnlinked() throws Exception {
        Settings.open("alice");
        Settings.call("POST", "account/google", "{\"idToken\":\"" + stub.server.StubServer.googleIdToken("alice.g@mail.example") + "\"}");
        // fetchSelf is a suspend function, called here from Java through runBlocking. This way the
        // cache holds the linked profile before the Account screen is built from it.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> ServiceLocator.getCache().fetchSelf(c));
        Activity account = Settings.row(Settings.fragment(), "Account");
        Settings.view(account, "Unlink Google account").performClick();
        waitFor(() -> Settings.texts(account).contains("|Link Google account|"));
        assertTrue(Settings.get("me").contains("\"googleEmail\":null"));
    }
}
