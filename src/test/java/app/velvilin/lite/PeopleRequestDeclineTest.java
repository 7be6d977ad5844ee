/*
 * Uses the shared requests set-up, taps block on the direct chat's request, confirms, and waits
 * for the row to go. It then checks that the server reports the sender as blocked and no longer
 * lists that chat among the user's conversations.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.main.RequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Declining a message request, once confirmed, blocks its sender and removes the request. */
@RunWith(RobolectricTestRunner.class)
public class PeopleRequestDeclineTest extends AppTest {
    @Test
    public void declineBlocksSenderAndRemovesRequest() throws Exception {
        RequestsActivity screen = PeopleRequests.open();
        PeopleRequests.in(screen, "bob", R.id.block_button).performClick();
        ((AlertDialog) People.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !PeopleRequests.shown(screen).contains("bob"));
        String bob = server.call(PeopleRequests.alice, "GET", "profile/" + PeopleRequests.bob, null);
        assertTrue(bob, bob.contains("\"blocked\":true"));
        String chats = server.call(PeopleRequests.alice, "GET", "conversations", null);
        // The trailing comma keeps the match exact: chat 12 must not match "\"id\":123".
        assertTrue(chats, !chats.contains("\"id\":" + PeopleRequests.fromBob + ","));
    }
}
