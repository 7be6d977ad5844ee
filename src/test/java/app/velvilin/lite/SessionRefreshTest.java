package app.velvilin.lite;

import static org.junit.Assert.assertEquals;

import app.factory.ServiceLocator;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** At start the saved session is restored and the profile is refreshed from the stand-in (GET me). */
@RunWith(RobolectricTestRunner.class)
public class SessionRefreshTest extends AppTest {
    @Test
    public void profileIsRefreshedAtStart() {
        MainTabsTest.signIn("alice");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "alice@mail.example".equals(((Self) ServiceLocator.getSession().userState.getValue()).email));
        assertEquals("alice", ((Self) ServiceLocator.getSession().userState.getValue()).username);
    }
}
