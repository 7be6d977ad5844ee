/*
 * Creates one own pack for alice and a two-sticker Cats pack for bob, then visits the hub's three
 * pages. My packs must list only Mine, and Popular must list Cats. The catalogue grid must end up
 * with three stickers, Mine's one plus the two from Cats.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import app.factory.ServiceLocator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.widget.GridLayout;

/** The sticker hub lists my packs, the popular packs and the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class StickersHubTest extends AppTest {
    @Test
    public void hubPagesList() throws Exception {
        W0.SettingsFragment settings = Settings.open("alice");
        SettingsStickers.pack(SettingsStickers.token(), "Mine", "😀");
        SettingsStickers.pack(ChatList.token("bob"), "Cats", "🐱", "😺");
        Activity hub = Settings.row(settings, "Stickers");
        Settings.pause();
        Settings.view(hub, "My packs").performClick();
        Activity mine = Settings.started();
        waitFor(() -> Settings.texts(mine).contains("|Mine|"));
        // Bob's pack exists on the server, yet it must stay off alice's own list.
        assertFalse(Settings.texts(mine).contains("|Cats|"));
        Settings.pause();
        Settings.view(hub, "Popular").performClick();
        Activity popular = Settings.started();
        waitFor(() -> Settings.texts(popular).contains("|Cats|"));
        Settings.pause();
        Settings.view(hub, "Catalogue").performClick();
        Activity catalogue = Settings.started();
        // the search waits for a pause in typing
        waitFor(() -> Settings.later(() -> Settings.find(catalogue, GridLayout.class).getChildCount() == 3));
    }
}
