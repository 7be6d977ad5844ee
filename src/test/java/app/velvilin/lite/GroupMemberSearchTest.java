/*
 * Fills a group with 1001 members plus the owner and checks the member list on the info screen.
 * The first page holds 50 members, and a footer button labelled for loading more adds 50 more.
 * Typing a search text must narrow the list to the one match, carol.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.group.GroupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A large group lists its members a page at a time; load more adds the next page and the search asks the server for the matching members only. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberSearchTest extends AppTest {
    @Test
    public void pagesAndSearchesMembers() throws Exception {
        int alice = GroupScreens.signIn("alice");
        StringBuilder ids = new StringBuilder();
        // %04d pads to four digits, giving hiker0000 to hiker0999, none of which contains "caro".
        // Each id is followed by a comma, so appending carol last completes the JSON array.
        for (int i = 0; i < 1000; i++) ids.append(GroupScreens.user(String.format("hiker%04d", i))).append(',');
        int carol = GroupScreens.user("carol");
        int group = GroupScreens.group(alice, "{\"title\":\"Hikers\",\"memberIds\":[" + ids + carol + "]}");
        GroupActivity screen = GroupScreens.open(group);
        // The first page is 50 members. Here the footer button at inviteLinkButton serves as
        // load-more, as its label checked below shows.
        waitFor(() -> screen.allMembers.size() == 50 && screen.getFoot().inviteLinkButton.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, screen.getHead().searchInput.getVisibility());
        assertEquals("Load more members", screen.getFoot().inviteLinkButton.getText().toString());
        screen.getFoot().inviteLinkButton.performClick();
        // One click adds exactly one page: 50 becomes 100.
        waitFor(() -> screen.allMembers.size() == 100);
        screen.getHead().searchInput.setText("caro");
        // The 300 ms pause inside the condition gives the search time to run between polls.
        waitFor(() -> {
            GroupScreens.pause(300);
            return screen.allMembers.size() == 1;
        });
        // With carol as the only hit, the first and only list entry has her id, and the adapter
        // shows just that row.
        assertEquals(carol, ((app.velvilin.lite.api.Peer) screen.allMembers.get(0)).id);
        assertEquals(1, screen.memberAdapter.getItemCount());
    }
}
