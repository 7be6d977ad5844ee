/*
 * Uses the shared requests set-up, accepts the direct chat's request, and waits for its row to
 * leave the screen. It then checks that the server no longer flags that chat as a request and that
 * the app's chat store already lists it.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.factory.ServiceLocator;
import app.velvilin.lite.ui.main.RequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Accepting a message request makes it an ordinary chat and takes it off the requests screen. */
@RunWith(RobolectricTestRunner.class)
public class PeopleRequestAcceptTest extends AppTest {
    @Test
    public void acceptMovesRequestToChats() throws Exception {
        RequestsActivity screen = PeopleRequests.open();
        PeopleRequests.in(screen, "bob", R.id.accept_button).performClick();
        waitFor(() -> !PeopleRequests.shown(screen).contains("bob"));
        String chat = server.call(PeopleRequests.alice, "GET", "conversations/" + PeopleRequests.fromBob, null);
        assertTrue(chat, chat.contains("\"isRequest\":false"));
        // Finding the chat in the app's own store shows that the chat list gets it without another
        // sync.
        assertTrue(ServiceLocator.getChatStore().state.getValue().conversations.stream().anyMatch(c -> c.id == PeopleRequests.fromBob));
    }
}
