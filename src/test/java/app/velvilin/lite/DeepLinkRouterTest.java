/*
 * Checks that DeepLinkRouter.parseDeepLink turns web and app-scheme links into Group, Invite or
 * User values and gives null for links it cannot route. Each string goes through the parse helper,
 * which wraps it with Uri.parse first.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import common.DeepLinkRouter;
import common.Group;
import common.Invite;
import common.User;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {
    @Test
    public void webAndAppLinksMapToTheirKind() {
        // As asserted, the name comes back lower-cased and without its "@", and join=1 gives true
        // while join=yes in the next link gives false.
        assertEquals(new Group("team", true), parse("https://velvilin.example/G/@Team?join=1"));
        assertEquals(new Group("team", false), parse("velvilin://g/team?join=yes"));
        assertEquals(new Invite("AbC"), parse("velvilin://invite/AbC"));
        assertEquals(new User("bob"), parse("velvilin://u/@Bob/extra"));
    }

    @Test
    public void unknownOrIncompleteLinksGiveNothing() {
        assertNull(parse("velvilin://x/team"));
        // A known web path with no name after it counts as incomplete and yields null.
        assertNull(parse("https://velvilin.example/g"));
        assertNull(DeepLinkRouter.parseDeepLink(null));
    }

    private static Object parse(String uri) {
        return DeepLinkRouter.parseDeepLink(Uri.parse(uri));
    }
}
