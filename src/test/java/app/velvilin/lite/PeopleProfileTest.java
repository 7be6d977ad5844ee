package app.velvilin.lite;

import static org.junit.Assert.assertTrue;

import app.velvilin.lite.ui.people.UserProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J132: a user's profile shows their name, handle, status, bio and birthday as they set them. */
@RunWith(RobolectricTestRunner.class)
public class PeopleProfileTest extends AppTest {
    @Test
    public void profileShowsWhatTheUserSet() throws Exception {
        People.signIn("alice");
        int bob = People.user("bob");
        server.call(bob, "PATCH", "profile", "{\"nickname\":\"Bobby B\",\"bio\":\"I build boats\",\"statusText\":\"at sea\",\"birthday\":{\"day\":3,\"month\":7,\"year\":null},\"birthdayPrivacy\":0}");
        UserProfileActivity screen = People.profile(bob);
        String shown = People.texts(screen.binding.root);
        for (String part : new String[] {"Bobby B", "@bob", "at sea", "I build boats", "Jul 3"}) assertTrue(shown, shown.contains(part));
    }
}
