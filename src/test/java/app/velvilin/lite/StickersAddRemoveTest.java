/*
 * Bob creates a Cats pack through the API. Alice opens the sticker hub, adds Cats from the Popular
 * page, and later removes it from My packs. Each step is checked against her sticker-packs list on
 * the server.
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

/** A popular pack is added to my packs from the hub, and removed again from my packs. */
@RunWith(RobolectricTestRunner.class)
public class StickersAddRemoveTest extends AppTest {
    @Test
    public void packIsAddedAndRemoved() throws Exception {
        W0.SettingsFragment settings = Settings.open("alice");
        SettingsStickers.pack(ChatList.token("bob"), "Cats", "🐱");
        Activity hub = Settings.row(settings, "Stickers");
        Settings.pause();
        Settings.view(hub, "Popular").performClick();
        Activity popular = Settings.started();
        waitFor(() -> Settings.texts(popular).contains("|Cats|"));
        // Tapping the pack's title on the Popular page adds it, which the next wait confirms
        // through the server list.
        Settings.view(popular, "Cats").performClick();
        waitFor(() -> Settings.get("sticker-packs").contains("\"Cats\""));
        Settings.pause();
        Settings.view(hub, "My packs").performClick();
        Activity mine = Settings.started();
        waitFor(() -> Settings.texts(mine).contains("|Cats|"));
        Settings.view(mine, "Remove").performClick();
        // The removal is confirmed only when the server list no longer has the quoted title.
        waitFor(() -> !Settings.get("sticker-packs").contains("\"Cats\""));
    }
}
