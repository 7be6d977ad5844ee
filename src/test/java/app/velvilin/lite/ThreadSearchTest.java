/*
 * Opens the header search, types a query and waits for the result list to show one row. Tapping
 * that row must set the adapter's highlighted id to the looked-up message and hide the search bar.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.velvilin.lite.ui.thread.ThreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The header's search lists the matching messages; tapping a result closes the search and highlights the message. */
@RunWith(RobolectricTestRunner.class)
public class ThreadSearchTest extends AppTest {
    @Test
    public void searchesAndJumps() throws Exception {
        ThreadScreen.chatWithBob("pizza tonight?", "or sushi");
        long pizza = ThreadScreen.idOf(ThreadScreen.messages(), "pizza tonight?");
        ThreadActivity thread = ThreadScreen.open(ThreadScreen.chat);
        // The first child of the header's action group is taken to be the search action.
        thread.binding.header.getActions().getChildAt(0).performClick();
        assertEquals(View.VISIBLE, thread.binding.searchBar.getVisibility());
        thread.binding.searchInput.setText("pizza");
        // Only "pizza tonight?" contains the query, so exactly one result row is expected;
        // frames() moves the clock 100 ms on each poll so the list can rebind.
        waitFor(() -> ThreadScreen.frames() && thread.binding.messageList.getVisibility() == View.VISIBLE && thread.binding.messageList.getChildCount() == 1);
        thread.binding.messageList.getChildAt(0).performClick();
        // Long.valueOf(pizza).equals(...) also copes with a null highlighted id while nothing is
        // highlighted yet.
        waitFor(() -> ThreadScreen.frames() && Long.valueOf(pizza).equals(thread.adapter.getHighlightedId()));
        assertEquals(View.GONE, thread.binding.searchBar.getVisibility());
    }
}
