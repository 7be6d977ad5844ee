/*
 * Drives a pull-to-refresh on a chat list that has already loaded, while the server is in an
 * outage, then checks the failure path and the retry. ChatList.open loads the rows first, so the
 * refresh fails against a list that already has content. The @After hook ends the outage even when
 * an assertion throws, since the server is shared through AppTest.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import screens.ConversationListFragment;

/** Chat list refresh error path: a failed refresh keeps the rows shown, stops the spinner and says so in a row that retries. */
@RunWith(RobolectricTestRunner.class)
public class ChatListRefreshErrorTest extends AppTest {
    @After
    public void serverBack() {
        server.outage(false);
    }

    @Test
    public void failedRefreshKeepsTheRowsAndRetriesFromTheErrorRow() throws Exception {
        ConversationListFragment chats = ChatList.open();
        server.outage(true);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) chats.binding.eglState;
        // setRefreshing(true) does what the widget does before calling its listener, so the later
        // !isRefreshing() check proves the fragment itself stopped the spinner.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Both conditions are waited on together because the error row may appear before or after
        // the spinner stops.
        waitFor(() -> chats.binding.rung.getVisibility() == View.VISIBLE && !swipe.isRefreshing());
        assertTrue(ChatList.row(chats, 0).contains("hi alice") && ChatList.row(chats, 1).contains("yo"));
        // The full-screen error panel (binding.context) stays hidden because rows already exist,
        // and only the inline row reports the failure.
        assertEquals(View.GONE, ((View) chats.binding.context).getVisibility());
        assertTrue(chats.binding.rung.getText().toString().endsWith(chats.getString(app.velvilin.lite.R.string.common_tap_to_retry)));
        server.outage(false);
        // The click retries with the outage lifted. The row hiding proves the retry succeeded, and
        // the rows are checked again to show the reload did not clear them.
        chats.binding.rung.performClick();
        waitFor(() -> chats.binding.rung.getVisibility() == View.GONE);
        assertTrue(ChatList.row(chats, 0).contains("hi alice") && ChatList.row(chats, 1).contains("yo"));
    }
}
