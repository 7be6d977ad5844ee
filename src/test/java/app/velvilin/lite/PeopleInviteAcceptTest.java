package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.main.RequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining from a group invite makes the user a member and takes the invite off the screen. */
@RunWith(RobolectricTestRunner.class)
public class PeopleInviteAcceptTest extends AppTest {
    @Test
    public void joinFromInvite() throws Exception {
        RequestsActivity screen = PeopleRequests.open();
        PeopleRequests.in(screen, "Knitting club", R.id.join_button).performClick();
        waitFor(() -> !PeopleRequests.shown(screen).contains("Knitting club"));
        assertTrue(server.call(PeopleRequests.alice, "GET", "conversations", null).contains("Knitting club"));
    }
}
