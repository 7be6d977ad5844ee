/*
 * Creates alice on the server, installs her Google account with a token made by
 * StubServer.googleIdToken for the same email, and taps the Google button. The next started
 * activity must be MainActivity.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.velvilin.lite.ui.login.LoginActivity;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.credentials.GoogleAccountStandIn;
import stub.server.StubServer;

/** The Google button signs in with the account picked on the device and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest extends AppTest {
    @Test
    public void googleButtonSignsInAndOpensTheMainScreen() {
        server.createUser("alice", "alice@mail.example", "secret12");
        // The token's email matches the created user, so the sign-in resolves to alice.
        GoogleAccountStandIn.install(RuntimeEnvironment.getApplication(), "alice@mail.example", StubServer.googleIdToken("alice@mail.example"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.googleSignIn.performClick();
        assertEquals(MainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }
}
