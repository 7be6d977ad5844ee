/*
 * Builds a group with bob and carol where only bob has read alice's message, opens the readers
 * card while the test server is in outage, then restores the server, has carol read too and
 * retries.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The readers card's error path: when the readers list can't load, the readers the card had stay listed under a retry row; retry loads the fresh list. */
@RunWith(RobolectricTestRunner.class)
public class ThreadReadersRetryTest extends AppTest {
    /**
     * Runs after the test even when it fails midway, so an outage switched on below never carries
     * into later tests.
     */
    @After
    public void serverBack() {
        server.outage(false);
    }

    @Test
    public void failedLoadKeepsTheCardsReadersAndRetries() throws Exception {
        ThreadMenuScreen.signIn();
        int carol = server.createUser("carol", "carol@mail.example", "secret12");
        int group = ChatList.id(ChatList.call("POST", ThreadMenuScreen.alice, "conversations/group",
                "{\"title\":\"Team\",\"memberIds\":[" + ThreadMenuScreen.bobId + "," + carol + "]}"));
        ChatList.say(ThreadMenuScreen.alice, group, "lunch at noon");
        long id = ThreadScreen.idOf(ThreadMenuScreen.get("conversations/" + group + "/messages"), "lunch at noon");
        server.call(ThreadMenuScreen.bobId, "POST", "conversations/" + group + "/read", "{\"messageId\":" + id + "}");
        ThreadActivity thread = ThreadMenuScreen.open(group);
        ThreadScreen.tapMessage(thread, "lunch at noon");
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> ThreadMenuScreen.find(menu, "1 reader") != null);
        // The outage starts only after the card has shown its count, so it is the readers list
        // load started by the click below that meets it.
        server.outage(true);
        View card = ThreadMenuScreen.find(menu, "1 reader");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        waitFor(() -> ThreadMenuScreen.find(menu, "Retry") != null);
        assertNotNull(ThreadMenuScreen.texts(menu), ThreadMenuScreen.find(menu, "bob"));
        assertNotNull(ThreadMenuScreen.find(menu, "Couldn't load the readers."));
        server.outage(false);
        // Carol reads only after the failure, so seeing her after Retry shows the list was fetched
        // again rather than kept from before.
        server.call(carol, "POST", "conversations/" + group + "/read", "{\"messageId\":" + id + "}");
        ThreadMenuScreen.find(menu, "Retry").performClick();
        waitFor(() -> ThreadMenuScreen.find(menu, "carol") != null);
        assertNotNull(ThreadMenuScreen.find(menu, "bob"));
        // Once the fresh list has loaded, the retry row must be gone as well.
        assertNull(ThreadMenuScreen.find(menu, "Retry"));
    }
}
