/*
 * Alice posts in her group, and bob reads the post and reacts to it through the server; the test
 * waits for the reaction to show, opens the message's menu, expands the readers card and clicks
 * bob's row, expecting his profile to start.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.velvilin.lite.ui.people.UserProfileActivity;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In a group, the menu of alice's own message shows who read it; the readers list names bob, and tapping him opens his profile. */
@RunWith(RobolectricTestRunner.class)
public class ThreadReadersTest extends AppTest {
    @Test
    public void readersCardListsTheReaderAndOpensHisProfile() throws Exception {
        ThreadMenuScreen.signIn();
        int group = ThreadMenuScreen.group(false);
        ChatList.say(ThreadMenuScreen.alice, group, "lunch at noon");
        // The id is found by body in alice's listing, since the read and reaction endpoints take a
        // message id.
        long id = ThreadScreen.idOf(ThreadMenuScreen.get("conversations/" + group + "/messages"), "lunch at noon");
        ChatList.call("POST", ThreadMenuScreen.bob, "conversations/" + group + "/read", "{\"messageId\":" + id + "}");
        ChatList.call("POST", ThreadMenuScreen.bob, "messages/" + id + "/reaction", "{\"emoji\":\"\uD83D\uDC4D\"}");
        ThreadActivity thread = ThreadMenuScreen.open(group);
        // Waiting for the reaction means the thread holds bob's activity on the message before its
        // menu is built.
        waitFor(() -> ThreadScreen.shown(thread).contains("\uD83D\uDC4D"));
        ThreadScreen.tapMessage(thread, "lunch at noon");
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> ThreadMenuScreen.find(menu, "1 reader") != null);
        View card = ThreadMenuScreen.find(menu, "1 reader");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        waitFor(() -> ThreadMenuScreen.find(menu, "bob") != null);
        // texts(menu) is the assertion message, so a failure prints every visible text in the
        // menu.
        assertTrue(ThreadMenuScreen.texts(menu), ThreadMenuScreen.texts(menu).contains("Read by"));
        View row = ThreadMenuScreen.find(menu, "bob");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent next = waitForStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ThreadMenuScreen.bobId, next.getIntExtra("userId", -1));
    }
}
