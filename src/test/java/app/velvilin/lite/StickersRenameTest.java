/*
 * Alice long-presses her own Mine pack on My packs, enters Smileys in the rename dialog's text
 * field and confirms. The new title must reach the server and then appear in the list.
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
import android.content.DialogInterface;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A long press on an own pack renames it. */
@RunWith(RobolectricTestRunner.class)
public class StickersRenameTest extends AppTest {
    @Test
    public void ownPackIsRenamed() throws Exception {
        W0.SettingsFragment settings = Settings.open("alice");
        int pack = SettingsStickers.pack(SettingsStickers.token(), "Mine", "😀");
        Activity hub = Settings.row(settings, "Stickers");
        Settings.pause();
        Settings.view(hub, "My packs").performClick();
        Activity mine = Settings.started();
        waitFor(() -> Settings.texts(mine).contains("|Mine|"));
        Settings.view(mine, "Mine").performLongClick();
        // The long press shows the dialog at once, so it is taken as the latest dialog without
        // waiting.
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        Settings.find(rename.getWindow().getDecorView(), EditText.class).setText("Smileys");
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Settings.get("sticker-packs/" + pack).contains("\"title\":\"Smileys\""));
        // A second wait checks that the list on screen is refreshed too, not only the server.
        waitFor(() -> Settings.texts(mine).contains("|Smileys|"));
    }
}
