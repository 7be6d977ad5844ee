/*
 * Uses the shared requests set-up, taps decline on the group invite's row, waits for the row to
 * go, and then checks on the server that no invitation is pending and that the group is not among
 * the user's chats.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.main.RequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Declining a group invite removes it for good, without joining. */
@RunWith(RobolectricTestRunner.class)
public class PeopleInviteDeclineTest extends AppTest {
    @Test
    public void declineInvite() throws Exception {
        RequestsActivity screen = PeopleRequests.open();
        PeopleRequests.in(screen, "Knitting club", R.id.decline_button).performClick();
        waitFor(() -> !PeopleRequests.shown(screen).contains("Knitting club"));
        // An empty JSON array shows that the decline reached the server, not just the list on
        // screen.
        assertEquals("[]", server.call(PeopleRequests.alice, "GET", "invitations/pending", null));
        assertTrue(!server.call(PeopleRequests.alice, "GET", "conversations", null).contains("Knitting club"));
    }
}
