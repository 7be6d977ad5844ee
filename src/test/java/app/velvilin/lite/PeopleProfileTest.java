package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.velvilin.lite.ui.people.UserProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's profile shows their name, handle, status, bio and birthday as they set them; a user that doesn't exist is said to be not found. */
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
        // the profile of a user that doesn't exist says so instead of staying blank
        UserProfileActivity missing = Robolectric.buildActivity(UserProfileActivity.class,
                ui.people.UserProfileIntents.createIntent(RuntimeEnvironment.getApplication(), 9999)).setup().get();
        TextView note = missing.binding.firstText;
        waitFor(() -> note.isShown() && note.getText().toString().equals(missing.getString(R.string.user_not_found)));
        assertEquals(View.GONE, missing.binding.progressBar.getVisibility());
    }
}
