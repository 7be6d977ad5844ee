/*
 * Attaches and detaches a sticker pack through the packs card on one open settings screen. Each
 * step waits for the screen's chip to appear or go, then checks the group's welcome data on the
 * server.
 */
package app.velvilin.lite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.velvilin.lite.ui.group.GroupSettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The packs card's add chip lists the owner's packs; a picked one is attached and shown as a chip, and a long press on the chip removes it. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsPacksTest extends AppTest {
    @Test
    public void addChipAttachesPack() throws Exception {
        GroupAdmin.group(false);
        // The pack is made before the screen opens, so the owner's list behind the add chip
        // already holds it.
        server.call(GroupAdmin.owner, "POST", "sticker-packs", "{\"title\":\"Cats\"}");
        GroupSettingsActivity screen = GroupAdmin.settings();
        // The add chip is found by its label anywhere in the screen's content, not inside a given
        // card.
        GroupAdmin.find(screen.getBinding().content, View.class, screen.getString(R.string.alert_add)).performClick();
        GroupAdmin.pick("Cats");
        String packs = "conversations/" + GroupAdmin.group + "/welcome";
        // The chip is waited for before the server is read, so the check runs after the attach has
        // come back.
        waitFor(() -> GroupAdmin.find(screen.getBinding().content, View.class, "Cats") != null);
        assertTrue(GroupAdmin.get(packs).contains("\"Cats\""));
        GroupAdmin.find(screen.getBinding().content, View.class, "Cats").performLongClick();
        // A long press only asks for confirmation in an AlertDialog; nothing is removed until the
        // positive button is clicked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the chip is gone, the server's welcome data must no longer name the pack either.
        waitFor(() -> GroupAdmin.find(screen.getBinding().content, View.class, "Cats") == null);
        assertFalse(GroupAdmin.get(packs).contains("\"Cats\""));
    }
}
