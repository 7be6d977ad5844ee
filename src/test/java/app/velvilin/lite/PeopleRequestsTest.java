/*
 * Opens the requests screen through the PeopleRequests helper and reads its shown text as one
 * string. It checks that the 'Knitting club' invite comes before bob's request and that carol
 * appears.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.main.RequestsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The requests screen lists group invites first (with who invited), then message requests. */
@RunWith(RobolectricTestRunner.class)
public class PeopleRequestsTest extends AppTest {
    @Test
    public void invitesThenRequests() throws Exception {
        RequestsActivity screen = PeopleRequests.open();
        String shown = PeopleRequests.shown(screen);
        // The whole shown text is the assertion message, so a failure prints what was on screen.
        assertTrue(shown, shown.indexOf("Knitting club") < shown.indexOf("bob"));
        assertTrue(shown, shown.contains("carol"));
    }
}
