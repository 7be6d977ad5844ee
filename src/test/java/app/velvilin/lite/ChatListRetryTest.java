/*
 * Covers a first load that fails, with no rows to fall back on. ChatList.chats prepares the data,
 * the outage starts, and only then does ChatList.show bring up the fragment. The @After hook lifts
 * the outage whatever the outcome.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** A list that failed to load shows the error panel; once the server is back, its retry button lists the conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatListRetryTest extends AppTest {
    @After
    public void serverBack() {
        server.outage(false);
    }

    @Test
    public void retryAfterFailedLoadShowsTheList() throws Exception {
        ChatList.chats();
        server.outage(true);
        ConversationListFragment chats = ChatList.show();
        View panel = (View) chats.binding.context;
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        // With no rows loaded, the list has no children and the panel shows the generic
        // unknown_error text.
        assertEquals(0, ChatList.list(chats).getChildCount());
        assertEquals(chats.getString(app.velvilin.lite.R.string.unknown_error), chats.binding.outputFile.getText().toString());
        server.outage(false);
        // binding.muxer is the panel's retry button. The wait accepts two or more children because
        // only the first row is checked afterwards.
        chats.binding.muxer.performClick();
        waitFor(() -> ChatList.list(chats).getChildCount() >= 2);
        assertTrue(ChatList.row(chats, 0).contains("hi alice"));
        assertEquals(View.GONE, panel.getVisibility());
    }
}
