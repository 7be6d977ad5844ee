package app.velvilin.lite;

import app.velvilin.lite.push.LiteMessagingService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new push token handed to the messaging service is registered with the server for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest extends AppTest {
    @Test
    public void newTokenIsRegistered() throws Exception {
        Signed.in("alice");
        Robolectric.buildService(LiteMessagingService.class).create().get().onNewToken("push-token-1");
        waitFor(() -> server.devices(1).contains("push-token-1"));
    }
}
