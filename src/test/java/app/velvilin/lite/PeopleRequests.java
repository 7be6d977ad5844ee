/*
 * Builds the server state for the requests-screen tests, opens that screen, and waits until both
 * the direct chat's row and the group invite's row are shown. shown() and in() then read the list.
 * The static ids are filled by open() and read by tests afterwards, so they are meaningful only
 * after open() in the same test.
 */
package app.velvilin.lite;

import android.view.View;
import app.velvilin.lite.ui.main.RequestsActivity;
import org.robolectric.Robolectric;

/** Requests-screen set-up: alice keeps strangers' chats as requests; bob writes to her, carol invites her to a private group by e-mail. */
final class PeopleRequests {
    /**
     * fromBob is the direct chat's conversation id and group is the invited group's id, both
     * returned by the server during open().
     */
    static int alice, bob, fromBob, group;

    static RequestsActivity open() throws Exception {
        alice = People.signIn("alice");
        // Without this setting the stranger's chat would not arrive as a request.
        AppTest.server.call(alice, "PATCH", "profile", "{\"airlock\":true}");
        bob = People.user("bob");
        fromBob = ChatListRows.call(bob, "POST", "conversations", "{\"peerId\":" + alice + "}");
        AppTest.server.call(bob, "POST", "messages", "{\"conversationId\":" + fromBob + ",\"body\":\"hello there\"}");
        int carol = People.user("carol");
        group = ChatListRows.call(carol, "POST", "conversations/group", "{\"title\":\"Knitting club\"}");
        // The invitation is addressed by e-mail rather than by user id.
        AppTest.server.call(carol, "POST", "invitations", "{\"email\":\"alice@mail.example\",\"conversationId\":" + group + "}");
        RequestsActivity screen = Robolectric.buildActivity(RequestsActivity.class).setup().get();
        // Waiting for both rows lets each test tap either one straight away.
        AppTest.waitFor(() -> shown(screen).contains("Knitting club") && shown(screen).contains("bob"));
        return screen;
    }

    static String shown(RequestsActivity screen) {
        return People.texts(People.layout((View) screen.binding.recyclerView));
    }

    /** The view with this id in the list's row that shows the text. */
    static View in(RequestsActivity screen, String rowText, int id) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) screen.binding.recyclerView;
        // Only rows the RecyclerView has laid out count as children, so a row that is not laid out
        // is not searched.
        People.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The first row whose text contains rowText wins, so "bob" would also match an earlier
            // row showing "bobby".
            if (People.texts(row).contains(rowText)) return row.findViewById(id);
        }
        // The failure names the wanted text and everything the list shows.
        throw new AssertionError("no row with " + rowText + " in " + shown(screen));
    }
}
