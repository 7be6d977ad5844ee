/*
 * Alice makes a Mine pack of three stickers and opens it from My packs in the hub. She selects the
 * first and third stickers in the pack sheet's grid and taps the remove button labelled with the
 * count. The server must then keep only the middle sticker.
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
import android.view.ViewGroup;
import android.widget.GridLayout;
import app.velvilin.lite.ui.settings.StickersHubActivity;

/** Stickers picked in an own pack's sheet are deleted. */
@RunWith(RobolectricTestRunner.class)
public class StickersDeleteTest extends AppTest {
    @Test
    public void pickedStickersAreDeleted() throws Exception {
        W0.SettingsFragment settings = Settings.open("alice");
        int pack = SettingsStickers.pack(SettingsStickers.token(), "Mine", "😀", "😎", "🤖");
        Activity hub = Settings.row(settings, "Stickers");
        Settings.pause();
        Settings.view(hub, "My packs").performClick();
        StickersHubActivity mine = Settings.started();
        waitFor(() -> Settings.texts(mine).contains("|Mine|"));
        Settings.view(mine, "Mine").performClick();
        // The wait needs the sheet to have content and its grid to hold all three stickers before
        // any sticker is clicked.
        waitFor(() -> mine.sheet().content.getChildCount() > 0 && Settings.find(mine.sheet().content, GridLayout.class).getChildCount() == 3);
        GridLayout grid = Settings.find(mine.sheet().content, GridLayout.class);
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        // Two picks make the button read Remove (2), so finding it by that label also checks the
        // selection count.
        Settings.view(mine.sheet().content, "Remove (2)").performClick();
        waitFor(() -> Settings.get("sticker-packs/" + pack).contains("\"emoji\":\"😎\"") && !Settings.get("sticker-packs/" + pack).contains("😀")
                && !Settings.get("sticker-packs/" + pack).contains("🤖"));
    }
}
