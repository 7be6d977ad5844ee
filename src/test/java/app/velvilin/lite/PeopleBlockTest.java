/*
 * Opens another user's profile and blocks them through the header's first action, a menu entry and
 * a confirmation dialog, then unblocks through the same menu with no dialog. Each step waits on
 * the screen's currentPeer.blocked flag before asking the server, because the change is made
 * asynchronously.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.HeaderBar;
import app.velvilin.lite.ui.people.UserProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile menu blocks a user after a confirmation, and unblocks them at once. */
@RunWith(RobolectricTestRunner.class)
public class PeopleBlockTest extends AppTest {
    @Test
    public void menuBlocksThenUnblocks() throws Exception {
        int me = People.signIn("alice");
        int bob = People.user("bob");
        UserProfileActivity screen = People.profile(bob);
        HeaderBar header = screen.binding.headerBar;
        // The header's first action opens the menu that People.choose then picks from by label.
        header.getActions().getChildAt(0).performClick();
        People.choose(screen.getString(R.string.block_user));
        ((AlertDialog) People.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> screen.currentPeer.blocked);
        assertTrue(blocked(bob));
        // A blocked peer's profile shows secondText; after unblocking, the footer is shown again.
        assertEquals(View.VISIBLE, screen.binding.secondText.getVisibility());
        header.getActions().getChildAt(0).performClick();
        People.choose(screen.getString(R.string.unblock));
        waitFor(() -> !screen.currentPeer.blocked);
        assertTrue(!blocked(bob));
        assertEquals(View.VISIBLE, screen.binding.footerLayout.getVisibility());
    }

    /**
     * Asks the server, as the signed-in user, for the given user's profile and reports whether it
     * carries "blocked":true.
     */
    static boolean blocked(int bob) throws Exception {
        return server.call(People.me(), "GET", "profile/" + bob, null).contains("\"blocked\":true");
    }
}
