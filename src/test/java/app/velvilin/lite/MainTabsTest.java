/*
 * Signs a user in directly through the session and checks MainActivity's tab bar. Clicking tabs 1,
 * 2, 3 and then 0 must show each tab's fragment under its tag, and update both the bar's selected
 * index and the activity's screen tag. The chats fragment first shown must be the same instance at
 * the end, and the tabs left behind must be hidden rather than removed.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import W0.SettingsFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.badge.ProfileFragment;
import app.factory.ServiceLocator;
import app.velvilin.lite.api.ApiDefaults;
import app.velvilin.lite.api.Self;
import app.velvilin.lite.ui.TabBar;
import app.velvilin.lite.ui.main.MainActivity;
import contacts.InviteMethod;
import kotlinx.serialization.KSerializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import screens.ConversationListFragment;

/** The tab bar switches between the four main tabs; each tab's fragment is kept. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends AppTest {
    /** Signs a new user of the stand-in in, as a finished login leaves the session. */
    static void signIn(String name) {
        int id = server.createUser(name, name + "@mail.example", "secret12");
        // Builds the Self with the app's own JSON serializer from a minimal id-and-username
        // object, so it has the type the session stores.
        Self self = (Self) ApiDefaults.json.decodeFromString((KSerializer) Self.Companion.serializer(), "{\"id\":" + id + ",\"username\":\"" + name + "\"}");
        // Saves a server session token for that id, so the app's calls are made as this user
        // without going through the login screen.
        ServiceLocator.getSession().saveSession(server.sessionFor(id), self);
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        signIn("alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment chats = fragments.findFragmentByTag("chats");
        assertTrue(chats instanceof ConversationListFragment && chats.isVisible());
        TabBar bar = (TabBar) main.binding.value;
        Class<?>[] kinds = {ConversationListFragment.class, InviteMethod.class, SettingsFragment.class, ProfileFragment.class};
        // Visits the tabs out of order and ends on 0, so the first fragment is checked again after
        // being hidden and shown.
        for (int i : new int[] {1, 2, 3, 0}) {
            bar.tabViews.get(i).performClick();
            waitFor(() -> true);
            // The tag for index i comes from MainActivity.TABS, so kinds must list the fragment
            // classes in the same order as TABS.
            Fragment shown = fragments.findFragmentByTag((String) MainActivity.TABS.get(i));
            assertTrue(kinds[i].isInstance(shown) && shown.isVisible());
            assertEquals(i, bar.selectedIndex);
            assertEquals(MainActivity.TABS.get(i), main.getScreenTag());
        }
        // assertSame rather than equals: the chats fragment must be reused, not recreated, across
        // the switches.
        assertSame(chats, fragments.findFragmentByTag("chats"));
        // Using the tags contacts and profile directly relies on TABS holding these names.
        assertTrue(fragments.findFragmentByTag("contacts").isHidden() && fragments.findFragmentByTag("profile").isHidden());
    }
}
