package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.credentials.GoogleAccountStandIn;
import stub.server.StubServer;

/** The link button signs in with the Google account picked on the device and links it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsGoogleLinkTest extends AppTest {
    @Test
    public void googleAccountIsLinked() throws Exception {
        GoogleAccountStandIn.install(RuntimeEnvironment.getApplication(), "alice.g@mail.example", StubServer.googleIdToken("alice.g@mail.example"));
        Activity account = Settings.row(Settings.open("alice"), "Account");
        Settings.view(account, "Link Google account").performClick();
        // texts joins every shown string with '|', so the surrounding bars match whole labels: the
        // label, then directly the address.
        waitFor(() -> Settings.texts(account).contains("|Linked Google account|alice.g@mail.example|"));
        assertTrue(Settings.get("me").contains("\"googleEmail\":\"alice.g@mail.example\""));
    }
}
