package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab shows the user's own profile as the server has it (refreshed on opening). */
@RunWith(RobolectricTestRunner.class)
public class PeopleOwnProfileTest extends AppTest {
    @Test
    public void profileTabShowsOwnProfile() throws Exception {
        int me = People.signIn("alice");
        server.call(me, "PATCH", "profile", "{\"nickname\":\"Alice A\",\"bio\":\"Painter\",\"statusText\":\"in the studio\"}");
        String shown = People.texts(People.profileTab("Alice A").getView());
        for (String part : new String[] {"@alice", "in the studio", "Painter"}) assertTrue(shown, shown.contains(part));
    }
}
