/*
 * Alice owns a Mine pack and bob owns a Cats pack. Alice searches the catalogue for cats and taps
 * the single result. She then picks Mine in the dialog that appears. The cat sticker must show up
 * in Mine on the server, along with a toast naming the pack.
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A tapped catalogue sticker is adopted and offered to my own packs; picking one saves it there. */
@RunWith(RobolectricTestRunner.class)
public class StickersAdoptTest extends AppTest {
    @Test
    public void catalogueStickerIsSavedIntoMyPack() throws Exception {
        W0.SettingsFragment settings = Settings.open("alice");
        // The id of alice's own pack is kept so that its contents can be read from the server at
        // the end.
        int mine = SettingsStickers.pack(SettingsStickers.token(), "Mine", "😀");
        SettingsStickers.pack(ChatList.token("bob"), "Cats", "🐱");
        Activity hub = Settings.row(settings, "Stickers");
        Settings.pause();
        Settings.view(hub, "Catalogue").performClick();
        Activity catalogue = Settings.started();
        Settings.inputs(catalogue).get(0).setText("cats");
        // The grid is checked through Settings.later inside the wait, since results come only
        // after the typed query is searched; one child means only the Cats sticker matched.
        waitFor(() -> Settings.later(() -> Settings.find(catalogue, GridLayout.class).getChildCount() == 1));
        Settings.find(catalogue, GridLayout.class).getChildAt(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Settings.view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Mine").performClick();
        waitFor(() -> Settings.get("sticker-packs/" + mine).contains("🐱"));
        waitFor(() -> "Mine added to your stickers".equals(ShadowToast.getTextOfLatestToast()));
    }
}
